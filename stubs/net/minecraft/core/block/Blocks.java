// Stand-in for the game engine: the block registry; creates the project's block logics under the names the code uses.
package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.tag.BlockTags;

public final class Blocks {
	private static final List<Block<?>> BLOCKS = new ArrayList<>();

	public static final Block<BlockLogic> AIR = plain("air", Materials.AIR);
	public static final Block<BlockLogic> STONE = plain("stone", Materials.STONE);
	public static final Block<BlockLogic> GRASS = plain("grass", Materials.GRASS).withTags(BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> SAND = plain("sand", Materials.STONE).withTags(BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> FLUID_WATER_STILL = plain("fluid.water.still", Materials.WATER).withTags(BlockTags.IS_WATER);
	public static final Block<BlockLogicSugarcane> SUGARCANE = register("sugarcane", BlockLogicSugarcane::new);

	private static Block<BlockLogic> plain(String key, Material material) {
		return register(key, b -> new BlockLogic(b, material) {
			@Override
			public boolean isSolidRender() { return material.isSolid(); }
		});
	}

	public static <T extends BlockLogic> Block<T> register(String key, Function<Block<T>, T> logic) {
		Block<T> block = new Block<>(key, BLOCKS.size(), logic);
		BLOCKS.add(block);
		return block;
	}

	public static Block<?> getBlock(int id) {
		return id >= 0 && id < BLOCKS.size() ? BLOCKS.get(id) : null;
	}

	private Blocks() {}
}
