// Stand-in for the game engine: the colour maps of the current texture pack.
package net.minecraft.client.render.colorizer;

public final class Colorizers {
	public static final Colorizer fog = new Colorizer();
	public static final Colorizer sky = new Colorizer();

	/** Reads the maps again from the texture pack; the stand-in has no packs, so they turn off. */
	public static void reload() {
		fog.enabled = false;
		sky.enabled = false;
	}

	private Colorizers() {}
}
