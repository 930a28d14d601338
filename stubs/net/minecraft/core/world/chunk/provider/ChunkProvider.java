// Stand-in for the game engine: loads and generates a world's chunks; the stand-in world keeps its blocks in
// memory, so a provider only holds what it was made with.
package net.minecraft.core.world.chunk.provider;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkLoader;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public abstract class ChunkProvider {
	public final World world;
	public final ChunkLoader chunkLoader;
	public final ChunkGenerator chunkGenerator;

	protected ChunkProvider(World world, ChunkLoader chunkLoader, ChunkGenerator chunkGenerator) {
		this.world = world;
		this.chunkLoader = chunkLoader;
		this.chunkGenerator = chunkGenerator;
	}
}
