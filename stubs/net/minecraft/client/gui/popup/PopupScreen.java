// Stand-in for the game engine: a popup over a screen with a message and buttons.
package net.minecraft.client.gui.popup;

import net.minecraft.client.gui.Screen;

public class PopupScreen extends Screen {
	public final String message;

	public PopupScreen(Screen parent, String message) {
		super(parent);
		this.message = message;
	}
}
