// Stand-in for the game engine: read access to blocks, as the renderers and logics see the world.
package net.minecraft.core.world;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.pos.TilePosc;

public interface WorldSource {
	int getBlockId(TilePosc pos);
	int getBlockData(TilePosc pos);
	TileEntity getTileEntity(TilePosc pos);

	default Block<?> getBlockType(TilePosc pos) {
		Block<?> b = net.minecraft.core.block.Blocks.getBlock(getBlockId(pos));
		return b == null ? net.minecraft.core.block.Blocks.AIR : b;
	}

	default boolean isAirBlock(TilePosc pos) { return getBlockId(pos) == 0; }
}
