// Stand-in for the game engine: why a block is dropping its items.
package net.minecraft.core.enums;

public enum EnumDropCause {
	WORLD, PLAYER_BREAK, PICK_BLOCK, SILK_TOUCH, EXPLOSION, IMPROPER_TOOL
}
