// Stand-in for the game engine: when an armour bar of the HUD is hidden.
package net.minecraft.core.enums;

public enum ArmorHiddenState {
	NEVER, WHEN_NOT_WEARING, ALWAYS
}
