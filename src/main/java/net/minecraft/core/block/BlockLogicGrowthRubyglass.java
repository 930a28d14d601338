package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogicGrowthRubyglass extends BlockLogic {
    public static final int DIRECTION_MASK = 0b111;
    public static final int SHAPE_MASK = 0b11_000;
    public static final int STATE_BUD = 0;
    public static final int STATE_BOTTOM = 0b01_000;
    public static final int STATE_TOP = 0b10_000;

    public BlockLogicGrowthRubyglass(@NotNull Block<?> block, @NotNull Material material) {
        super(block, material);
    }

    /**
     * Exempt the bud from receiving collision.
     */
    @Override
    public @Nullable AABBdc getCollisionAABB(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
        int data = source.getBlockData(tilePos);
        int shape = data & SHAPE_MASK;
        if (shape == STATE_BUD) {
            return null;
        }
        return super.getCollisionAABB(source, tilePos);
    }

    @Override
    public boolean isSolidRender() {
        return false;
    }

    @Override
    public boolean isCubeShaped() {
        return false;
    }

    @Override
    public void onNeighborChanged(@NotNull World world, @NotNull TilePosc pos, @NotNull Block<?> neighborBlock) {
        int data = world.getBlockData(pos);
        int shape = data & SHAPE_MASK;
        Direction dir = Direction.fromId(data & DIRECTION_MASK);

        if (!canStay(world, pos)) {
            dropWithCause(world, EnumDropCause.IMPROPER_TOOL, pos, data, null, null);
            world.playBlockEvent(pos, 2001, this.id());
            world.setBlockTypeNotify(pos, Blocks.AIR);
            return;
        }

        // Bottom of bud revert to default if the top is removed.
        if (shape == STATE_BOTTOM) {
            TilePos topPos = pos.add(dir, new TilePos());
            int topMeta = world.getBlockData(topPos);
            if ((topMeta & SHAPE_MASK) != STATE_TOP) {
                world.setBlockTypeDataNotify(pos, block, STATE_BUD | dir.id);
            }
        }
    }

    @Override
    public boolean canPlaceOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
        TilePos anchorPos = tilePos.add(side.direction().opposite(), new TilePos());

        Block<?> anchorBlock = world.getBlockType(anchorPos);
        if (anchorBlock == block) {
            int anchorMeta = world.getBlockData(anchorPos);
            int anchorShape = anchorMeta & SHAPE_MASK;
            if (anchorShape == STATE_BUD) {
                Direction budDir = Direction.fromId(anchorMeta & DIRECTION_MASK);

                // Can always place further on the same growth
                // Auto-straighten bud to be the same orientation
                if (budDir == side.direction()) {
                    return true;
                }

                // Can also place in the orientation axis a space from the bud
                // Only if the space is free
                // Need to check free separately here because it's being called on a potentially blank block
                if (world.getBlockType(tilePos) == Blocks.AIR) {
                    TilePos growthPos = anchorPos.add(budDir, new TilePos());

                    if (world.getBlockType(growthPos) == Blocks.AIR) {
                        return true;
                    }
                }
                return false;
            }
        }

        // Can place on solid hard faces.
        return world.isBlockNormalCube(anchorPos);
    }

    @Override
    public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
        if (!super.canPlaceAt(world, tilePos)) return false;

        // Can be placed on any side that is solid, or in an appropriate growth.
        for (Side side : Side.values()) {
            TilePos anchorPos = tilePos.add(side.direction().opposite(), new TilePos());

            if (world.isBlockNormalCube(anchorPos)) {
                return true;
            }

            if (world.getBlockType(anchorPos) == block) {
                int meta = world.getBlockData(anchorPos);
                int shape = meta & SHAPE_MASK;
                Direction dir = Direction.fromId(meta & DIRECTION_MASK);

                if (shape == STATE_BUD) {
                    // Can always place further on the same growth
                    // Auto-straighten bud to be the same orientation
                    if (dir == side.direction()) {
                        return true;
                    }


                    // Can also place in the orientation axis a space from the bud
                    if (world.getBlockType(tilePos) == Blocks.AIR) {
                        TilePos growthPos = anchorPos.add(dir, new TilePos());

                        if (world.getBlockType(growthPos) == Blocks.AIR) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onPlacedOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
        TilePos clickedAnchor = tilePos.add(side.direction().opposite(), new TilePos());

        if (world.getBlockType(clickedAnchor) == block) {
            // Building on the side of a rubyglass bud.
            // Bud becomes the bottom of a growth, and the top is placed along its axis.

            int data = world.getBlockData(clickedAnchor);
            if ((data & SHAPE_MASK) == STATE_BUD) {
                Direction budDir = Direction.fromId(data & DIRECTION_MASK);

                TilePos growthPos = clickedAnchor.add(budDir, new TilePos());

                // Break the axis block if it's not this block.
                if (!tilePos.equals(growthPos) && world.getBlockType(growthPos) == Blocks.AIR) {
                    world.setBlockType(tilePos, Blocks.AIR);
                    world.markBlockNeedsUpdate(tilePos);
                }

                // Update bud into a growth
                world.setBlockData(clickedAnchor, STATE_BOTTOM | data & DIRECTION_MASK);

                // Put this growth.
                world.setBlockTypeData(growthPos, block, STATE_TOP | data & DIRECTION_MASK);

                world.markBlockNeedsUpdate(clickedAnchor);
                world.markBlockNeedsUpdate(growthPos);

                //  Update any blocks diagonally attached
                world.notifyBlocksInCapsuleOfNeighborChange(budDir, clickedAnchor, block);
                return;
            }
        }

        if (world.isBlockNormalCube(clickedAnchor)) {
            // Place normal bud on the opposite side, aligning axis.
            world.setBlockTypeDataNotify(tilePos, block, STATE_BUD | side.direction().id);
            return;
        }

        // Otherwise attach the bud to the first solid neighbour found.
        for (Side s : Side.values()) {
            TilePos adjPos = tilePos.add(s.direction.opposite(), new TilePos());

            if (world.isBlockNormalCube(adjPos)) {
                world.setBlockTypeDataNotify(tilePos, block, STATE_BUD | s.direction.id);
                return;
            }
        }
    }

    @Override
    public boolean canStay(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos);
        int shape = data & SHAPE_MASK;
        Direction dir = Direction.fromId(data & DIRECTION_MASK);

        // Tops need the bottom of their growth behind them.
        if (shape == STATE_TOP) {
            TilePos bottomPos = tilePos.add(dir.opposite(), new TilePos());
            return world.getBlockType(bottomPos) == block && (world.getBlockData(bottomPos) & SHAPE_MASK) == STATE_BOTTOM;
        }

        // Buds and bottoms look to their backing.
        TilePos anchorPos = tilePos.add(dir.opposite(), new TilePos());

        return world.isBlockNormalCube(anchorPos);
    }

    @Override
    public @NotNull AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
        int data = source.getBlockData(tilePos);
        int shape = data & SHAPE_MASK;
        Direction dir = Direction.fromId(data & DIRECTION_MASK);

        // 3/16ths signed from center. On a 16x16x16 block, that makes blocks that are 6/16ths or 3/8ths wide.
        final double low = 5 / 16.0;
        final double high = 1.0 - low;
        double fullLength;
        double nearLow;
        double nearHigh;

        if (shape == STATE_TOP) {
            // Head is just sized to match the offsets of the bud.
            fullLength = high;
            nearLow = low;
            nearHigh = high;
        } else if (shape == STATE_BOTTOM) {
            // Bottom reaches the whole way up, and is 2 pixels wider on each side.
            fullLength = 1.0;
            nearLow = 3 / 16.0;
            nearHigh = 1 - nearLow;
        } else {
            fullLength = 0.75;
            nearLow = low;
            nearHigh = high;
        }

        return switch (dir) {
            default -> new AABBd(nearLow, 0, nearLow, nearHigh, fullLength, nearHigh);
            case UP -> new AABBd(nearLow, 0, nearLow, nearHigh, fullLength, nearHigh);
            case DOWN -> new AABBd(nearLow, 1 - fullLength, nearLow, nearHigh, 1, nearHigh);
            case SOUTH -> new AABBd(nearLow, nearLow, 0, nearHigh, nearHigh, fullLength);
            case NORTH -> new AABBd(nearLow, nearLow, 1 - fullLength, nearHigh, nearHigh, 1);
            case EAST -> new AABBd(0, nearLow, nearLow, fullLength, nearHigh, nearHigh);
            case WEST -> new AABBd(1 - fullLength, nearLow, nearLow, 1, nearHigh, nearHigh);
        };
    }

    @Override
    public ItemStack @Nullable [] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
        if (dropCause == EnumDropCause.PICK_BLOCK) {
            return new ItemStack[]{block.getDefaultStack()};
        } else if (dropCause == EnumDropCause.SILK_TOUCH) {
            int shape = data & SHAPE_MASK;
            if (shape == STATE_BOTTOM) {
                return new ItemStack[]{new ItemStack(block, 2)};
            } else {
                return new ItemStack[]{new ItemStack(block, 1)};
            }
        }

        return null;
    }

    @Override
    protected int getMatcherEquivalenceData(int data) {
        // Discard direction.
        return data & ~DIRECTION_MASK;
    }
}
