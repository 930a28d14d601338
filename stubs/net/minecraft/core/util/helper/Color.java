// Stand-in for the game engine: an RGB colour and the channels of a packed 0xRRGGBB one.
package net.minecraft.core.util.helper;

public record Color(int getRed, int getGreen, int getBlue) {
	public static int redFromInt(int rgb) { return rgb >> 16 & 255; }
	public static int greenFromInt(int rgb) { return rgb >> 8 & 255; }
	public static int blueFromInt(int rgb) { return rgb & 255; }
}
