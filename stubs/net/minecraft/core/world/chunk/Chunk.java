// Stand-in for the game engine: a 16 by 16 column of the world; holds its position and the biomes set on it.
// A block with no biome set reads as null, and the world's biome provider answers for it.
package net.minecraft.core.world.chunk;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import net.minecraft.core.world.biome.Biome;

public class Chunk {
	public final ChunkPos pos;
	private final Long2ObjectOpenHashMap<Biome> biomes = new Long2ObjectOpenHashMap<>();

	public Chunk(int x, int z) { this.pos = new ChunkPos(x, z); }

	private static long key(int x, int y, int z) { return (long) y << 8 | z << 4 | x; }

	public Biome getBlockBiome(int x, int y, int z) { return biomes.get(key(x, y, z)); }
	public void setBlockBiome(int x, int y, int z, Biome biome) { biomes.put(key(x, y, z), biome); }
}
