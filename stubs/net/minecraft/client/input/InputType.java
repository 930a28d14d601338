// Stand-in for the game engine: what the player plays with.
package net.minecraft.client.input;

public enum InputType {
	KEYBOARD_MOUSE, CONTROLLER
}
