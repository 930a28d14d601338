// Stand-in for the game engine: the screen where HUD components are moved; shown, it makes every component take room.
package net.minecraft.client.gui;

public class ScreenHudEditor extends Screen {
	public ScreenHudEditor(Screen parent) { super(parent); }
}
