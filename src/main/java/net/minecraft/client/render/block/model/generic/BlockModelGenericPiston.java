/*
 * Renders a block that can face any of six directions. getModelFromData returns the extended model
 * while the block data's extended flag is set, and otherwise the rotated base model from the
 * superclass. renderHeadless always draws the extended model straight through renderAttached,
 * whatever the extended flag says, and takes its facing from the block data at the position.
 */
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicVeryRotatable;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.useless.dragonfly.data.block.BlockModelData;
import org.useless.dragonfly.models.block.StaticBlockModel;

public class BlockModelGenericPiston<T extends BlockLogic> extends BlockModelGenericVeryRotatable<T> {

    public final @NotNull StaticBlockModel extended;

    public BlockModelGenericPiston(@NotNull Block<T> block, @NotNull BlockModelData base, @NotNull BlockModelData extended) {
        super(block, base);
        this.extended = extended.asModel();
    }

    public boolean renderHeadless(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePos tilePos) {
        // The facing comes from the block data at tilePos. Each of the six directions passes its
        // own pair of integer arguments, with zero offsets, both flags false and a null last
        // argument.
        Direction dir = BlockLogicVeryRotatable.metaToDirection(worldSource.getBlockData(tilePos));
        return switch (dir) {
            case UP -> extended.renderAttached(this, tessellator, worldSource, tilePos, 1, 0, 0, 0.0, 0.0, 0.0, false, false, null);
            case DOWN -> extended.renderAttached(this, tessellator, worldSource, tilePos, -1, 0, 0, 0.0, 0.0, 0.0, false, false, null);
            case NORTH -> extended.renderAttached(this, tessellator, worldSource, tilePos, 0, 0, 0, 0.0, 0.0, 0.0, false, false, null);
            case SOUTH -> extended.renderAttached(this, tessellator, worldSource, tilePos, 0, 2, 0, 0.0, 0.0, 0.0, false, false, null);
            case WEST -> extended.renderAttached(this, tessellator, worldSource, tilePos, 0, 1, 0, 0.0, 0.0, 0.0, false, false, null);
            case EAST -> extended.renderAttached(this, tessellator, worldSource, tilePos, 0, 3, 0, 0.0, 0.0, 0.0, false, false, null);
            // Any other value from metaToDirection draws nothing and returns false.
            default -> false;
        };
    }

    @Override
    public @NotNull StaticBlockModel getModelFromData(int data) {
        // With IS_EXTENDED set, the same extended model is returned whatever the other data bits
        // hold.
        return PistonCommon.IS_EXTENDED.bool(data) ? extended : super.getModelFromData(data);
    }
}
