// Stand-in for the game engine: the base of everything drawn on screen. The renderer is not rebuilt, so the
// rectangles are kept, not drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class Gui {
	/** The rectangles asked for: x1, y1, x2, y2 and ARGB colour. */
	public static final List<int[]> RECTS = new ArrayList<>();
	public float zLevel;

	public static void drawRect(int x1, int y1, int x2, int y2, int argb) { RECTS.add(new int[]{x1, y1, x2, y2, argb}); }
	public void drawRectWidthHeight(int x, int y, int width, int height, int argb) { drawRect(x, y, x + width, y + height, argb); }
}
