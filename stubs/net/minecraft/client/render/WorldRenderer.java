// Stand-in for the game engine: the world renderer, reduced to what the HUD and the texture refresh call.
package net.minecraft.client.render;

public class WorldRenderer {
	/** The light map, rebuilt when the textures are refreshed. */
	public static class LightmapHelper {
		public int setups;

		public void setup() { setups++; }
	}

	public final LightmapHelper lightmapHelper = new LightmapHelper();
	/** Set while the GUI is being drawn in scaled screen units. */
	public boolean scaledResolution;

	public void setupScaledResolution() { scaledResolution = true; }
}
