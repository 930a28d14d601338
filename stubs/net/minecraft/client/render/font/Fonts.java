// Stand-in for the game engine: the fonts, each with a fixed advance per character.
package net.minecraft.client.render.font;

public enum Fonts {
	DEFAULT(6), MONOSPACE(6);

	private final int advance;

	Fonts(int advance) { this.advance = advance; }

	/** The advance of a character; the § of a colour code is measured like any other. */
	public int charWidth(char c) { return advance; }

	/** Reloads the fonts from the texture packs; the stand-in's fonts are fixed. */
	public static void refreshFonts(net.minecraft.client.render.texturepack.TexturePackList packs) {}
}
