// Stand-in for the game engine: measures text with a fixed advance per character and, as the renderer is not
// rebuilt, keeps the texts it is asked to draw, with where and in what colour, instead of drawing them.
package net.minecraft.client.render.font;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
	public record Drawn(String text, int x, int y, int color, Fonts font) {}

	public final List<Drawn> drawn = new ArrayList<>();
	private final List<Drawn> deferred = new ArrayList<>();
	private boolean deferring;

	public double stringWidthDouble(String text) {
		double width = 0;
		for (int i = 0; i < text.length(); i++) width += Fonts.DEFAULT.charWidth(text.charAt(i));
		return width;
	}

	/** Starts one text; its call() draws it, or queues it between startDrawingDeferred and draw. */
	public Call render(String text, int x, int y) { return new Call(text, x, y); }

	public void startDrawingDeferred() { deferring = true; }

	public void draw(float z) {
		drawn.addAll(deferred);
		deferred.clear();
		deferring = false;
	}

	public final class Call {
		private final String text;
		private final int x, y;
		private int color = 0xFFFFFFFF;
		private Fonts font = Fonts.DEFAULT;

		private Call(String text, int x, int y) { this.text = text; this.x = x; this.y = y; }

		public Call setFont(Fonts font) { this.font = font; return this; }
		public Call setColor(int color) { this.color = color; return this; }
		public Call setZ(float z) { return this; }

		public void call() { (deferring ? deferred : drawn).add(new Drawn(text, x, y, color, font)); }
	}
}
