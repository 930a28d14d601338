// Stand-in for the game engine: the photo mode screen, under which the HUD is not drawn.
package net.minecraft.client.gui;

public class ScreenPhotoMode extends Screen {
	public ScreenPhotoMode(Screen parent) { super(parent); }
}
