// Stand-in for the game engine: measures text with a fixed advance per character (colour codes take no room) and
// 9-pixel lines and, as the renderer is not rebuilt, keeps the texts it is asked to draw, with where and in what
// colour, instead of drawing them.
package net.minecraft.client.render.font;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
	public record Drawn(String text, int x, int y, int color, Fonts font, boolean shadow) {}

	public static final int LINE_HEIGHT = 9;
	public final List<Drawn> drawn = new ArrayList<>();
	private final List<Drawn> deferred = new ArrayList<>();
	private boolean deferring;

	public Fonts getFont() { return Fonts.DEFAULT; }

	public double stringWidthDouble(CharSequence text) {
		double width = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '§' && i + 1 < text.length()) {
				i++;
				continue;
			}
			width += Fonts.DEFAULT.charWidth(text.charAt(i));
		}
		return width;
	}

	public int stringWidth(CharSequence text) { return (int) Math.ceil(stringWidthDouble(text)); }

	/** The height of the text wrapped at the width: one line per width's worth, at least one. */
	public double heightOfConstrainedChars(CharSequence text, int width) {
		return Math.max(1, (int) Math.ceil(stringWidthDouble(text) / Math.max(1, width))) * LINE_HEIGHT;
	}

	/** Starts one text; its call() draws it, or queues it between startDrawingDeferred and draw. */
	public Call render(CharSequence text, int x, int y) { return new Call(text.toString(), x, y); }
	public Call renderWidthConstrained(CharSequence text, int x, int y, int width) { return render(text, x, y); }

	public void startDrawingDeferred() { deferring = true; }

	public void draw(double z) {
		drawn.addAll(deferred);
		deferred.clear();
		deferring = false;
	}

	public final class Call {
		private final String text;
		private final int x, y;
		private int color = 0xFFFFFFFF;
		private Fonts font = Fonts.DEFAULT;
		private boolean shadow;

		private Call(String text, int x, int y) { this.text = text; this.x = x; this.y = y; }

		public Call setFont(Fonts font) { this.font = font; return this; }
		public Call setColor(int color) { this.color = color; return this; }
		public Call setZ(float z) { return this; }
		public Call setShadow() { shadow = true; return this; }

		public void call() { (deferring ? deferred : drawn).add(new Drawn(text, x, y, color, font, shadow)); }
	}
}
