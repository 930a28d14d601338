// Stand-in for the game engine: builds a popup; the stand-in keeps its message box text.
package net.minecraft.client.gui.popup;

import net.minecraft.client.gui.Screen;

public class PopupBuilder {
	private final Screen parent;
	private String message = "";

	public PopupBuilder(Screen parent, int width) { this.parent = parent; }

	public PopupBuilder closeOnClickOut(int result) { return this; }
	public PopupBuilder closeOnEnter(int result) { return this; }
	public PopupBuilder closeOnEsc(int result) { return this; }

	public PopupBuilder withMessageBox(String id, int height, String text, int maxLength) {
		message = text;
		return this;
	}

	public PopupBuilder withButtonGroup(String id, String[] buttonKeys, int[] results) { return this; }

	public PopupScreen build() { return new PopupScreen(parent, message); }
}
