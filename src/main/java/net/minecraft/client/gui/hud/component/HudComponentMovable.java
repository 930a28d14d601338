package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * A HUD component that the HUD editor can move, with the drawing the bars share: ten icons, each full, half or
 * empty, for a value out of its maximum.
 */
public abstract class HudComponentMovable extends HudComponent {
	protected static final int BAR_LENGTH = 81;
	protected static final int BAR_THICKNESS = 9;

	public HudComponentMovable(String key, int xSize, int ySize, @NotNull Layout layout) {
		super(key, xSize, ySize, layout);
	}

	/** Draws the GUI icon over the component's whole box, where the layout puts it. */
	protected void drawIcon(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, @NotNull String iconId) {
		TextureRegistry.guiSpriteAtlas.bind();
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		gui.addGuiIconDouble(t, layout.getComponentX(this, xSizeScreen), layout.getComponentY(this, ySizeScreen), getBaseXSize(), getBaseYSize(), TextureRegistry.getTexture(iconId));
		t.draw();
	}

	/**
	 * Draws the bar at x, y: left to right, or bottom to top when vertical; flipped, it fills from the other end.
	 * Icons come from iconPath + "/full", "/half" and "/empty" in the GUI atlas.
	 */
	protected void drawIconBar(@NotNull Gui gui, int x, int y, float value, float max, @NotNull String iconPath, boolean vertical, boolean flipped) {
		int halves = max <= 0 ? 0 : Math.round(Math.max(0, Math.min(value, max)) / max * 20);
		TextureRegistry.guiSpriteAtlas.bind();
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		for (int i = 0; i < 10; i++) {
			int slot = flipped ? 9 - i : i;
			int ix = vertical ? x : x + slot * 8;
			int iy = vertical ? y + (9 - slot) * 8 : y;
			String state = halves >= i * 2 + 2 ? "full" : halves == i * 2 + 1 ? "half" : "empty";
			gui.addGuiIconDouble(t, ix, iy, BAR_THICKNESS, BAR_THICKNESS, TextureRegistry.getTexture(iconPath + "/" + state));
		}
		t.draw();
	}
}
