// Stand-in for the game engine: reads and writes one dimension's chunks; the stand-in world keeps its blocks in memory.
package net.minecraft.core.world.chunk;

import net.minecraft.core.world.Dimension;

public class ChunkLoader {
	public final Dimension dimension;

	public ChunkLoader(Dimension dimension) { this.dimension = dimension; }
}
