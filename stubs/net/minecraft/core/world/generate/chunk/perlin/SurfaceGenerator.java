// Stand-in for the game engine: the step of chunk generation that turns a chunk's raw shape into its surface.
package net.minecraft.core.world.generate.chunk.perlin;

import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;

public interface SurfaceGenerator {
	void generateSurface(Chunk chunk, ChunkGeneratorResult result);
}
