// Stand-in for the game engine: the frame renderer, whose render size is the window's.
package net.minecraft.client.render;

import net.minecraft.client.GameWindow;

public class Renderer {
	private final GameWindow window;

	public Renderer(GameWindow window) { this.window = window; }

	public int getRenderWidth() { return window.getWidthPixels(); }
	public int getRenderHeight() { return window.getHeightPixels(); }
}
