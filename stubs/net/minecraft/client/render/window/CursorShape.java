// Stand-in for the game engine: the mouse cursor shapes a screen can ask the window for.
package net.minecraft.client.render.window;

public enum CursorShape {
	ARROW, I_BEAM, VERTICAL_RESIZE
}
