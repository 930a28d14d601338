// Stand-in for the game engine: float and double maths helpers.
package net.minecraft.core.util.helper;

public class MathHelper {
	public static float lerp(float from, float to, float delta) { return from + (to - from) * delta; }
	public static double lerp(double from, double to, double delta) { return from + (to - from) * delta; }
	/**
	 * Here sin and cos call Math directly, unlike the game's MathHelper, which reads them from a
	 * precomputed table, so results may differ slightly.
	 */
	public static float sin(float radians) { return (float)Math.sin(radians); }
	public static float cos(float radians) { return (float)Math.cos(radians); }
	public static float toRadians(float degrees) { return degrees * (float)Math.PI / 180.0F; }
	public static int floor(double value) { return (int)Math.floor(value); }
	public static double clamp(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }
	public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
	public static float sqrt(double value) { return (float) Math.sqrt(value); }
	public static int ceil(double value) { return (int) Math.ceil(value); }
	public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
}
