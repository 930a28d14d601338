// Stand-in for the game engine: the outcome of trying to sleep.
package net.minecraft.core.enums;

public enum EnumSleepStatus {
	OK, OTHER_PROBLEM
}
