// Stand-in for the game engine: the model of each block, made on first use.
package net.minecraft.client.render.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;

import org.useless.dragonfly.data.block.BlockModelData;

public final class BlockModelDispatcher {
	private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();
	private final Map<Block<?>, BlockModel<?>> models = new HashMap<>();

	public static BlockModelDispatcher getInstance() { return INSTANCE; }

	/** The model data under the key; the stand-in reads no file. */
	public static BlockModelData loadDataModel(String key) { return new BlockModelData(key); }

	@SuppressWarnings({"unchecked", "rawtypes"})
	public BlockModel<?> getDispatch(Block<?> block) { return models.computeIfAbsent(block, b -> new BlockModel(b)); }

	private BlockModelDispatcher() {}
}
