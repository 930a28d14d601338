/*
 * Chooses one of seven loaded models from the low three bits of the block data, and hides a side
 * face when the neighbour is the same block with data at least as large, or is an opaque cube.
 */
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.block.StaticBlockModel;

public class BlockModelGenericLayer<T extends BlockLogic> extends BlockModelGeneric<T> {

    public final StaticBlockModel[] models = new StaticBlockModel[7];

    public BlockModelGenericLayer(@NotNull Block<T> block, @NotNull String basekey) {
        // The superclass gets the data-0 model, and the loop then loads all seven variants from
        // basekey/0 to basekey/6, so variant 0 is loaded twice.
        super(block, BlockModelDispatcher.loadDataModel(basekey + "/0"));
        for (int i = 0; i < models.length; i++) {
            models[i] = BlockModelDispatcher.loadDataModel(basekey + "/" + i).asModel();
        }
    }

    @Override
    public @NotNull StaticBlockModel getModelFromData(int data) {
        // data & 7 gives 0 to 7, and % 7 folds 7 back to 0: data 13 gives model 5, and data 7
        // gives model 0.
        return models[(data & 7) % models.length];
    }

    /**
     * Scratch position that cullSide hands to blockPos.add for the neighbour lookup, so no new
     * TilePos is created per call.
     */
    private final @NotNull TilePos queryPos = new TilePos();

    @Override
    public boolean cullSide(@NotNull WorldSource worldSource, @NotNull TilePosc blockPos, @Nullable Direction direction) {
        if (direction != null) {
            if (direction.isHorizontal()) {
                TilePos shifted = blockPos.add(direction, queryPos);
                // Against the same block the face is hidden when this block's raw, unmasked data
                // is not greater than the neighbour's: data 2 beside 5 is culled, but 5 beside 2
                // is drawn unless the neighbour is opaque.
                if (worldSource.getBlockType(shifted) == this.block) {
                    int dataOther = worldSource.getBlockData(shifted);
                    int dataSelf = worldSource.getBlockData(blockPos);
                    return dataSelf <= dataOther || worldSource.isBlockOpaqueCube(shifted);
                }
                return worldSource.isBlockOpaqueCube(shifted);
            }
            else if (direction == Direction.DOWN) return super.cullSide(worldSource, blockPos, direction);
        }
        // UP faces and a null direction are never culled.
        return false;
    }
}
