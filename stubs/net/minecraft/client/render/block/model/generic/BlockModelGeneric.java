// Stand-in for the game engine: a model drawn from loaded model data, one model for any data value.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.useless.dragonfly.data.block.BlockModelData;
import org.useless.dragonfly.models.block.StaticBlockModel;

public class BlockModelGeneric<T extends BlockLogic> extends BlockModel<T> {
	public final StaticBlockModel model;

	public BlockModelGeneric(Block<T> block, BlockModelData data) {
		super(block);
		this.model = data.asModel();
	}

	public StaticBlockModel getModelFromData(int data) { return model; }

	@Override
	public boolean render(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos) {
		return getModelFromData(worldSource.getBlockData(tilePos)).render(this, tessellator, worldSource, tilePos);
	}
}
