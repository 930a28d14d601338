// Stand-in for the game engine: the model of each block, made on first use; the project's block models for
// their blocks.
package net.minecraft.client.render.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.block.model.generic.BlockModelGenericLayer;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPiston;
import net.minecraft.client.render.block.model.generic.BlockModelGenericRubyglassGrowth;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;

import org.useless.dragonfly.data.block.BlockModelData;

public final class BlockModelDispatcher {
	private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();
	private final Map<Block<?>, BlockModel<?>> models = new HashMap<>();

	public static BlockModelDispatcher getInstance() { return INSTANCE; }

	/** The model data under the key; the stand-in reads no file. */
	public static BlockModelData loadDataModel(String key) { return new BlockModelData(key); }

	public BlockModel<?> getDispatch(Block<?> block) { return models.computeIfAbsent(block, BlockModelDispatcher::create); }

	/** The project's models for the blocks they are written for, as the block registry makes their logics; a plain one else. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static BlockModel<?> create(Block block) {
		if (block == Blocks.FLUID_WATER_FLOWING) return new BlockModelFluid(block, "minecraft:block/fluid/water/still", "minecraft:block/fluid/water/flowing");
		if (block == Blocks.FLUID_LAVA_STILL || block == Blocks.FLUID_LAVA_FLOWING) return new BlockModelFluid(block, "minecraft:block/fluid/lava/still", "minecraft:block/fluid/lava/flowing");
		if (block == Blocks.WIRE_REDSTONE) return new BlockModelWireRedstone(block);
		if (block == Blocks.LAYER_ASH) return new BlockModelGenericLayer(block, "minecraft:block/ash/layer");
		if (block == Blocks.PISTON_BASE || block == Blocks.PISTON_BASE_STICKY) {
			String key = block == Blocks.PISTON_BASE ? "minecraft:block/piston/" : "minecraft:block/piston/sticky/";
			return new BlockModelGenericPiston(block, loadDataModel(key + "base"), loadDataModel(key + "extended"));
		}
		if (block == Blocks.GROWTH_RUBYGLASS) return new BlockModelGenericRubyglassGrowth(block);
		return new BlockModel(block);
	}

	private BlockModelDispatcher() {}
}
