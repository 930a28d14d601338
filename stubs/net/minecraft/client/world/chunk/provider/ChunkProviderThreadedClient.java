// Stand-in for the game engine: the client's chunk provider that loads chunks on a worker thread.
package net.minecraft.client.world.chunk.provider;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkLoader;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class ChunkProviderThreadedClient extends ChunkProvider {
	public ChunkProviderThreadedClient(World world, ChunkLoader chunkLoader, ChunkGenerator chunkGenerator) { super(world, chunkLoader, chunkGenerator); }
}
