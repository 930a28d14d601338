/*
 * Stores a block's facing in the low three bits of its data value and sets that facing at
 * placement: from the placing mob, from the clicked side, or from solid neighbours.
 * getDirectionFromMeta and setDirection read and write those bits without touching higher ones.
 * The equivalence data clears them, so blocks differing only in facing compare alike.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public abstract class BlockLogicRotatable extends BlockLogic {
    /**
     * Bits 0 to 2 (values 0 to 7) hold the direction id.
     */
    public static final int MASK_DIRECTION = 7;

    public BlockLogicRotatable(@NotNull Block<?> block, @NotNull Material material) {
        super(block, material);
    }

    @Override
    protected int getMatcherEquivalenceData(int data) {
        return data & ~MASK_DIRECTION;
    }

    @NotNull
    public static Direction getDirectionFromMeta(int meta) {
        return Direction.fromId(meta & MASK_DIRECTION);
    }

    public static int setDirection(int meta, Direction direction) {
        // Example: meta 10 with id 3 gives 10 & ~7 = 8, then 8 | 3 = 11.
        return (meta & ~MASK_DIRECTION) | direction.id;
    }

    @Override
    public void onPlacedByMob(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, @NotNull Mob mob, double xHit, double yHit) {
        // Stores the opposite direction's id as the whole data value, so any higher bits become
        // zero.
        world.setBlockDataNotify(tilePos, mob.getHorizontalPlacementDirection(side).opposite().id);
    }

    @Override
    public void onPlacedOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
        // Top and bottom faces fall back to SOUTH, so a vertical face never becomes the facing.
        if (!side.isHorizontal()) {
            side = Side.SOUTH;
        }
        world.setBlockDataNotify(tilePos, setDirection(0, side.direction()));
    }

    public static void setDefaultDirection(@NotNull World world, @NotNull TilePosc tilePos) {
        // Only the server picks the facing.
        if (world.isClientSide) {
            return;
        }
        final TilePos queryPos = new TilePos();

        @NotNull Block<?> bN = world.getBlockType(tilePos.north(queryPos));
        @NotNull Block<?> bS = world.getBlockType(tilePos.south(queryPos));
        @NotNull Block<?> bW = world.getBlockType(tilePos.west(queryPos));
        @NotNull Block<?> bE = world.getBlockType(tilePos.east(queryPos));

        // Later checks override earlier ones. With solid north and west only, SOUTH becomes EAST.
        // A pair that is both solid or both open changes nothing.
        Direction direction = Direction.NORTH;

        if (bN.solid() && !bS.solid()) {
            direction = Direction.SOUTH;
        }
        if (bS.solid() && !bN.solid()) {
            direction = Direction.NORTH;
        }
        if (bW.solid() && !bE.solid()) {
            direction = Direction.EAST;
        }
        if (bE.solid() && !bW.solid()) {
            direction = Direction.WEST;
        }

        // Keeps the block's current non-direction bits.
        world.setBlockDataNotify(tilePos, setDirection(world.getBlockData(tilePos), direction));
    }
}
