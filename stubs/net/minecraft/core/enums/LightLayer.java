// Stand-in for the game engine: the two kinds of light a position keeps.
package net.minecraft.core.enums;

public enum LightLayer {
	Sky, Block
}
