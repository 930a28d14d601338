// Stand-in for the game engine: one dimension of a save, with its kind of world.
package net.minecraft.core.world;

import net.minecraft.core.world.type.WorldType;

public class Dimension {
	public final int id;
	public final String name;
	public final WorldType worldType;

	public Dimension(int id, String name, WorldType worldType) {
		this.id = id;
		this.name = name;
		this.worldType = worldType;
	}
}
