// Stand-in for the game engine: a light index packs block light and sky light (0..15 each) into one byte.
package net.minecraft.core.util.helper;

public final class LightIndexHelper {
	public static byte lightIndex2i(int blockLight, int skyLight) { return (byte) ((skyLight & 15) << 4 | (blockLight & 15)); }
	public static int blockLight(byte index) { return index & 15; }
	public static int skyLight(byte index) { return (index >> 4) & 15; }

	/** The brighter of the two in each channel. */
	public static byte max(byte a, byte b) {
		return lightIndex2i(Math.max(blockLight(a), blockLight(b)), Math.max(skyLight(a), skyLight(b)));
	}

	private LightIndexHelper() {}
}
