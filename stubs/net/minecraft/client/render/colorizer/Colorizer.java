// Stand-in for the game engine: a colour map that a texture pack may supply; off unless a pack turns it on.
package net.minecraft.client.render.colorizer;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class Colorizer {
	public boolean enabled;
	/** The packed 0xRRGGBB colour the pack's map gives. */
	public int color;

	public boolean isEnabled() { return enabled; }
	public int getColor(World world, TilePos pos) { return color; }
}
