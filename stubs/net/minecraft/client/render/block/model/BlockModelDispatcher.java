// Stand-in for the game engine: the model of each block, made on first use.
package net.minecraft.client.render.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;

public final class BlockModelDispatcher {
	private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();
	private final Map<Block<?>, BlockModel<?>> models = new HashMap<>();

	public static BlockModelDispatcher getInstance() { return INSTANCE; }

	@SuppressWarnings({"unchecked", "rawtypes"})
	public BlockModel<?> getDispatch(Block<?> block) { return models.computeIfAbsent(block, b -> new BlockModel(b)); }

	private BlockModelDispatcher() {}
}
