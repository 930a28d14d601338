// Stand-in for the game engine: tells which biome lies at a block column and a height in steps of eight blocks.
package net.minecraft.core.world.biome;

public interface BiomeProvider {
	Biome getBiome(int x, int y, int z);
}
