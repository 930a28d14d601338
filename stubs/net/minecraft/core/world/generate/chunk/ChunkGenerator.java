// Stand-in for the game engine: generates the chunks of one world.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.World;

public class ChunkGenerator {
	public final World world;

	public ChunkGenerator(World world) { this.world = world; }
}
