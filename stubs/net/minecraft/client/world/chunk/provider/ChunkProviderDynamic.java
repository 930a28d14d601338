// Stand-in for the game engine: the client's chunk provider that loads and drops chunks around the player as it moves.
package net.minecraft.client.world.chunk.provider;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkLoader;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class ChunkProviderDynamic extends ChunkProvider {
	public ChunkProviderDynamic(World world, ChunkLoader chunkLoader, ChunkGenerator chunkGenerator) { super(world, chunkLoader, chunkGenerator); }
}
