// Stand-in for the game engine: the achievements the project's code awards.
package net.minecraft.core.achievement;

public final class Achievements {
	public static final Achievement SLEEP_NETHER = new Achievement("sleepNether");
	public static final Achievement DOWN_THE_DRAIN = new Achievement("downTheDrain");

	private Achievements() {}
}
