/*
 * Runs all four lamp blocks, which differ by the isActive and isInverted flags given at
 * construction: a plain lamp is lit while it sees a signal, an inverted one while it does not.
 * Signal checks on placement, neighbor change, piston movement and move completion swap the block
 * for the form getBlockForSignal picks, carrying the current block data, which holds the dye
 * color. Interaction toggles between the plain and inverted forms, and breaking drops the plain
 * idle lamp with its color.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicLamp extends BlockLogic implements IPainted {
    /**
     * True for the lit forms; for an inverted lamp, lit means unpowered.
     */
    public boolean isActive;
    public boolean isInverted;

    public BlockLogicLamp(Block<?> block, boolean isActive, boolean isInverted) {
        super(block, Materials.STONE);
        this.isActive = isActive;
        this.isInverted = isInverted;
    }

    @Override
    public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
        // Switch active lamps to their idle form if placed by the world in a state which
        // would cause them to switch off anyway.
        if (isInverted) {
            // Only demotes a lit lamp whose signal says it should be off; an idle lamp that should
            // light is left as placed.
            if (isActive && (world.hasDirectSignal(tilePos) || world.hasNeighborSignal(tilePos))) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_INVERTED_IDLE, world.getBlockData(tilePos));
            }
        } else {
            if (isActive && !world.hasDirectSignal(tilePos) && !world.hasNeighborSignal(tilePos)) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_IDLE, world.getBlockData(tilePos));
            }
        }
    }

    @Override
    public void onPlacedOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
        // Only the server corrects the state after placement.
        if (world.isClientSide) {
            return;
        }

        // Unlike onPlacedByWorld, this corrects in both directions, lighting an idle lamp as well
        // as dimming a lit one.
        boolean hasSignal = world.hasDirectSignal(tilePos) || world.hasNeighborSignal(tilePos);
        if (isInverted) {
            if (hasSignal && isActive) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_INVERTED_IDLE, world.getBlockData(tilePos));
            } else if (!hasSignal && !isActive) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_INVERTED_ACTIVE, world.getBlockData(tilePos));
            }
        } else {
            if (hasSignal && !isActive) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_ACTIVE, world.getBlockData(tilePos));
            } else if (!hasSignal && isActive) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_IDLE, world.getBlockData(tilePos));
            }
        }
    }

    @Override
    public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {

        boolean hasSignal = world.hasDirectSignal(tilePos) || world.hasNeighborSignal(tilePos);

        // XOR recovers whether the current form reflects a signal: plain active gives 0^1=1,
        // inverted active gives 1^1=0 because it glows unpowered. When this already matches the
        // signal, nothing is swapped and no update is sent.
        boolean isPowered = isInverted ^ isActive;
        if (hasSignal == isPowered) {
            return;
        }

        // The data is passed through so the dye color survives the block swap.
        world.setBlockTypeDataNotify(tilePos, getBlockForSignal(hasSignal), world.getBlockData(tilePos));
    }

    @Nullable
    private Block<BlockLogicLamp> getBlockForSignal(boolean hasSignal) {
        // The index packs the signal as bit 0 and inversion as bit 1; for example, an inverted
        // lamp with a signal gives 1|2=3, the inverted idle form. Only 0 to 3 can occur.
        return switch ((hasSignal ? 1 : 0) | (isInverted ? 2 : 0)) {
            case 0 -> Blocks.LAMP_IDLE;
            case 1 -> Blocks.LAMP_ACTIVE;
            case 2 -> Blocks.LAMP_INVERTED_ACTIVE;
            case 3 -> Blocks.LAMP_INVERTED_IDLE;
            default -> null;
        };
    }

    @Override
    public void onMoved(@NotNull World world, @NotNull TilePosc sourcePos, @NotNull TilePosc targetPos, @NotNull IMovingBlock block, int indexInLine, @NotNull MovingLine line) {
        // While moving, the signal is read from the moving line rather than the world, and the
        // carried block type is set even when it is unchanged.
        boolean hasSignal = line.hasNeighborSignal(indexInLine);
        Block<BlockLogicLamp> newBlock = getBlockForSignal(hasSignal);
        block.setBlockType(newBlock);

        // Neighbors are told only when the lamp's state actually flips, using the new block as the
        // source.
        if (hasSignal != (isInverted ^ isActive)) {
            line.notifyBlocksOfNeighborChange(indexInLine, newBlock);
        }
    }

    @Override
    public void onMovingNeighborChanged(@NotNull World world, @NotNull TilePosc targetPos, @NotNull IMovingBlock block, int indexInLine, @NotNull MovingLine line, @NotNull Block<?> source) {
        // Reacts the same way as onMoved, but for a neighbor change during movement.
        boolean hasSignal = line.hasNeighborSignal(indexInLine);
        Block<BlockLogicLamp> newBlock = getBlockForSignal(hasSignal);
        block.setBlockType(newBlock);

        if (hasSignal != (isInverted ^ isActive)) {
            line.notifyBlocksOfNeighborChange(indexInLine, newBlock);
        }
    }

    @Override
    public void onMoveComplete(@NotNull World world, @NotNull TilePosc tilePos) {
        // It is possible for the lamp to end up in the "wrong" state if it neighbors something which has a
        // slower updating "on move" routine.
        // We just need to "correct" to the correct blockstate once movement is complete and the rest of the
        // state of the cycle has updated, and that state will be picked up next.

        boolean hasSignal = world.hasDirectSignal(tilePos) || world.hasNeighborSignal(tilePos);

        // Repeats the onNeighborChanged check against the world signal after motion settles.
        boolean isPowered = isInverted ^ isActive;
        if (hasSignal == isPowered) {
            return;
        }

        world.setBlockTypeDataNotify(tilePos, getBlockForSignal(hasSignal), world.getBlockData(tilePos));
    }

    /**
     * Uses signal false, so a plain lamp becomes LAMP_IDLE and an inverted one becomes
     * LAMP_INVERTED_ACTIVE.
     */
    @Override
    public void onFlung(@NotNull World world, @NotNull TilePosc sourcePos, int data, @NotNull CarriedBlock block) {
        // A flung lamp takes the unpowered form of its type.
        block.blockId = getBlockForSignal(false).id();
    }

    @Override
    public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
        // Only an empty hand toggles inversion; holding anything returns false and leaves the lamp
        // unchanged.
        if (player.getHeldItem() == null) {
            invertLamp(world, tilePos);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivatorInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull TileEntityActivator activator, @NotNull Direction direction) {
        invertLamp(world, tilePos);
    }

    /**
     * Swaps between plain and inverted while keeping what the lamp reads as powered: inverted
     * active (unpowered) becomes plain idle, inverted idle (powered) becomes plain active, and the
     * reverse. The lit state therefore flips without needing a new signal check.
     */
    public void invertLamp(@NotNull World world, @NotNull TilePosc tilePos) {
        if (isInverted) {
            if (isActive) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_IDLE, world.getBlockData(tilePos));
            } else {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_ACTIVE, world.getBlockData(tilePos));
            }
        } else {
            if (isActive) {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_INVERTED_IDLE, world.getBlockData(tilePos));
            } else {
                world.setBlockTypeDataNotify(tilePos, Blocks.LAMP_INVERTED_ACTIVE, world.getBlockData(tilePos));
            }
        }
    }

    @Override
    public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
        // Every form drops a single plain idle lamp, keeping the data as the item's color.
        return new ItemStack[]{new ItemStack(Blocks.LAMP_IDLE, 1, data)};
    }

    @Override
    public @NotNull DyeColor fromMetadata(int meta) {
        // Only the low four bits are read as the color.
        return DyeColor.colorFromBlockMeta(meta & 0b1111);
    }

    @Override
    public int toMetadata(@NotNull DyeColor color) {
        return color.blockMeta;
    }

    @Override
    public int stripColorFromMetadata(int meta) {
        // Returns 0 because the data carries nothing besides the color.
        return 0;
    }

    @Override
    public void removeDye(@NotNull World world, @NotNull TilePosc tilePos) {
        // Clearing the data to 0 removes the color and notifies neighbors.
        world.setBlockDataNotify(tilePos, 0);
    }

    /**
     * Lamps are considered the same when selecting if both are active or both are idle.
     */
    @Override
    protected boolean isSameBlockForMatcher(@NotNull Block<?> other) {
        // Ignores isInverted, so a plain lamp and an inverted lamp that are both lit will match.
        return (other.getLogic() instanceof BlockLogicLamp lamp) && isActive == lamp.isActive;
    }
}
