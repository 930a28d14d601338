// Stand-in for the game engine: a named action bound to a key code in the old LWJGL numbering.
package net.minecraft.client.option;

public class KeyBinding {
	public final String key;
	private int keyCode;

	public KeyBinding(String key, int keyCode) {
		this.key = key;
		this.keyCode = keyCode;
	}

	public int getKeyCode() { return keyCode; }
	public void setKeyCode(int keyCode) { this.keyCode = keyCode; }
	public boolean isPressed() { return org.lwjgl.input.Keyboard.isKeyDown(keyCode); }
}
