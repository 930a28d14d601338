// Stand-in for the game engine: the tint of each block in the world; grass is tinted green, the rest white.
package net.minecraft.client.render.block.color;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

public final class BlockColorDispatcher {
	public interface BlockColor {
		int getWorldColor(WorldSource world, TilePosc pos, int index);
	}

	private static final BlockColorDispatcher INSTANCE = new BlockColorDispatcher();

	public static BlockColorDispatcher getInstance() { return INSTANCE; }

	public BlockColor getDispatch(Block<?> block) { return (world, pos, index) -> block == Blocks.GRASS ? 0x7FB238 : 0xFFFFFF; }

	private BlockColorDispatcher() {}
}
