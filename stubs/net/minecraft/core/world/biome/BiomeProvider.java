// Stand-in for the game engine: tells which biome lies at a block column and a height in steps of eight blocks.
package net.minecraft.core.world.biome;

public interface BiomeProvider {
	Biome getBiome(int x, int y, int z);

	/** The temperature of the column, from 0 (cold) up; the stand-in's climate is mild everywhere. */
	default double getTemperature(int x, int z) { return 0.5; }
	default double getHumidity(int x, int z) { return 0.5; }
}
