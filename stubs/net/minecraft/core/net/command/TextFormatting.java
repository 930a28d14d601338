// Stand-in for the game engine: the § text formatting codes, sixteen colours by hex digit.
package net.minecraft.core.net.command;

public enum TextFormatting {
	BLACK('0'), BLUE('1'), GREEN('2'), CYAN('3'), RED('4'), PURPLE('5'), ORANGE('6'), LIGHT_GRAY('7'),
	GRAY('8'), LIGHT_BLUE('9'), LIME('a'), TURQUOISE('b'), PINK('c'), MAGENTA('d'), YELLOW('e'), WHITE('f');

	public final char code;

	TextFormatting(char code) { this.code = code; }

	public static TextFormatting fromChar(char c) {
		for (TextFormatting f : values()) {
			if (f.code == Character.toLowerCase(c)) return f;
		}
		return null;
	}

	@Override
	public String toString() { return "§" + code; }
}
