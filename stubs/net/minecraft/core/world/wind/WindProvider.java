// Stand-in for the game engine: a world type's wind, as a direction (fraction of a turn) and strength (0 to 1).
package net.minecraft.core.world.wind;

import net.minecraft.core.world.World;

public interface WindProvider {
	float getWindDirection(World world, float x, float y, float z);
	float getWindIntensity(World world, float x, float y, float z);
}
