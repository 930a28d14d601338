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
	/** A rectangle added to the tessellator's batch. */
	public void drawRect(net.minecraft.client.render.tessellator.TessellatorGeneral tessellator, int x1, int y1, int x2, int y2, int argb) {
		tessellator.setColor1i(argb);
		tessellator.addVertexWithUV(x1, y2, zLevel, 0, 0);
		tessellator.addVertexWithUV(x2, y2, zLevel, 0, 0);
		tessellator.addVertexWithUV(x2, y1, zLevel, 0, 0);
		tessellator.addVertexWithUV(x1, y1, zLevel, 0, 0);
	}

	/** An atlas icon stretched over the rectangle, added to the tessellator's batch. */
	public void addGuiIconDouble(net.minecraft.client.render.tessellator.TessellatorGeneral tessellator, double x, double y, double width, double height, net.minecraft.client.render.texture.stitcher.IconCoordinate icon) {
		tessellator.addVertexWithUV(x, y + height, zLevel, icon.getIconUMin(), icon.getIconVMax());
		tessellator.addVertexWithUV(x + width, y + height, zLevel, icon.getIconUMax(), icon.getIconVMax());
		tessellator.addVertexWithUV(x + width, y, zLevel, icon.getIconUMax(), icon.getIconVMin());
		tessellator.addVertexWithUV(x, y, zLevel, icon.getIconUMin(), icon.getIconVMin());
	}

	public void drawStringShadow(net.minecraft.client.render.font.FontRenderer font, CharSequence text, int x, int y, int color) { font.render(text, x, y).setShadow().setColor(color).call(); }
	public void drawStringNoShadow(net.minecraft.client.render.font.FontRenderer font, CharSequence text, int x, int y, int color) { font.render(text, x, y).setColor(color).call(); }
	public void drawStringCenteredShadow(net.minecraft.client.render.font.FontRenderer font, CharSequence text, int x, int y, int color) {
		drawStringShadow(font, text, x - (int) Math.ceil(font.stringWidthDouble(text) / 2), y, color);
	}

	public void drawRectWidthHeight(int x, int y, int width, int height, int argb) { drawRect(x, y, x + width, y + height, argb); }
}
