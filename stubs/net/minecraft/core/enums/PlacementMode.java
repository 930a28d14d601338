// Stand-in for the game engine: how a placed block takes its direction from the mob placing it.
package net.minecraft.core.enums;

public enum PlacementMode {
	/** The way the mob looks, up and down included. */
	FACING
}
