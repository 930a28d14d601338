// Stand-in for the game engine: the three axes of the world.
package net.minecraft.core.util.helper;

public enum Axis {
	X, Y, Z
}
