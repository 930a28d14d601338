// Stand-in for the game engine: the side-independent access to client settings.
package net.minecraft.core;

public final class Global {
	public interface Accessor {
		boolean isFullbrightEnabled();
	}

	/** Fullbright is off unless a test or the client says otherwise. */
	public static Accessor accessor = () -> false;

	private Global() {}
}
