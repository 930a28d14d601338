// Stand-in for the game engine: number helpers for display.
package net.minecraft.core.util.helper;

public final class Utils {
	/** The fraction as a whole percentage. */
	public static int percentRound(float fraction) { return Math.round(fraction * 100.0F); }
	/** The value cut down to two decimals. */
	public static double floor100(double value) { return Math.floor(value * 100.0) / 100.0; }

	private Utils() {}
}
