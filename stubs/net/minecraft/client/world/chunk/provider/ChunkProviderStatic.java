// Stand-in for the game engine: the client's chunk provider that keeps a fixed area of chunks loaded.
package net.minecraft.client.world.chunk.provider;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkLoader;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class ChunkProviderStatic extends ChunkProvider {
	public ChunkProviderStatic(World world, ChunkLoader chunkLoader, ChunkGenerator chunkGenerator) { super(world, chunkLoader, chunkGenerator); }
}
