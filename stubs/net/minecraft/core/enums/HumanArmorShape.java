// Stand-in for the game engine: the armor slots of a human-shaped body, head first.
package net.minecraft.core.enums;

public enum HumanArmorShape {
	HEAD, CHEST, LEGS, BOOTS;

	public int getSlotIndex() { return ordinal(); }
}
