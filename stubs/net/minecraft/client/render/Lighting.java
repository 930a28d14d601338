// Stand-in for the game engine: the fixed-function item lighting, off for flat HUD drawing.
package net.minecraft.client.render;

public final class Lighting {
	public static boolean enabled;

	public static void enable() { enabled = true; }
	public static void disable() { enabled = false; }

	private Lighting() {}
}
