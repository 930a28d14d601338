// Stand-in for the game engine: the window's size in pixels and in screen coordinates (the same here).
package net.minecraft.client;

public class GameWindow {
	public int width = 854, height = 480;

	public int getWidthPixels() { return width; }
	public int getHeightPixels() { return height; }
	public int getWidthScreenCoords() { return width; }
	public int getHeightScreenCoords() { return height; }
}
