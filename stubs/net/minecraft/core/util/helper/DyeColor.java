// Stand-in for the game engine: the sixteen dye colours, with the metadata each has as a block (wool order) and
// as a dye item (the reverse order).
package net.minecraft.core.util.helper;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public final String colorID = name().toLowerCase();
	public final int blockMeta = ordinal();
	public final int itemMeta = 15 - ordinal();

	public static DyeColor colorFromBlockMeta(int meta) { return values()[meta & 15]; }
}
