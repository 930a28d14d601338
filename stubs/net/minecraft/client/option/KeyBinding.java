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
	/** A binding to code 0 (no key) is never pressed. */
	public boolean isPressed() { return keyCode != org.lwjgl.input.Keyboard.KEY_NONE && org.lwjgl.input.Keyboard.isKeyDown(keyCode); }
}
