// Stand-in for the game engine: the position of a chunk, in chunks.
package net.minecraft.core.world.chunk;

public class ChunkPos {
	public final int x;
	public final int z;

	public ChunkPos(int x, int z) {
		this.x = x;
		this.z = z;
	}
}
