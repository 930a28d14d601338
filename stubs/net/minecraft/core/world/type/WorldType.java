// Stand-in for the game engine: the kind of world, with its sea level.
package net.minecraft.core.world.type;

public class WorldType {
	private final int oceanY;

	public WorldType(int oceanY) { this.oceanY = oceanY; }

	public int getOceanY() { return oceanY; }
}
