/*
 * Draws the nine hotbar slots, reading inventory slots 0 to 8 and the current slot. It draws the
 * bar, the selection frame and each item's icon in one quad batch from the GUI atlas. The vertical
 * option swaps the box's sides and moves the slots along y instead of x.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/** The nine hotbar slots with their items and the selected one framed; across the bottom, or upright when vertical. */
public class HudComponentHotbar extends HudComponentMovable {
	/**
	 * 182 by 22 is the bar's box; SLOT is the 20-unit step from one slot to the next.
	 */
	private static final int LENGTH = 182, THICKNESS = 22, SLOT = 20;

	public HudComponentHotbar(@NotNull String key, @NotNull Layout layout) {
		super(key, LENGTH, THICKNESS, layout);
	}

	@Override
	public int getBaseXSize() {
		// Vertical swaps length and thickness, and getBaseYSize swaps to match.
		return GameSettings.VERTICAL_HOT_BAR.value ? THICKNESS : LENGTH;
	}

	@Override
	public int getBaseYSize() {
		return GameSettings.VERTICAL_HOT_BAR.value ? LENGTH : THICKNESS;
	}

	@Override
	public boolean isVisible() {
		return GameSettings.IMMERSIVE_MODE.drawHotbar() && mc.thePlayer != null;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		ItemStack[] items = new ItemStack[9];
		// A null slot is skipped in draw, so it shows as an empty cell.
		for (int i = 0; i < 9; i++) items[i] = mc.thePlayer.inventory.getItem(i);
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, items, mc.thePlayer.inventory.getCurrentSlot());
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		// Nine null slots, so the preview shows only the bar and the frame on slot 0.
		draw(gui, layout, xSizeScreen, ySizeScreen, new ItemStack[9], 0);
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, ItemStack @NotNull [] items, int selected) {
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);
		boolean vertical = GameSettings.VERTICAL_HOT_BAR.value;
		// Every quad goes into one tessellator batch flushed by t.draw, so all textures used here
		// must come from this bound atlas.
		TextureRegistry.guiSpriteAtlas.bind();
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		gui.addGuiIconDouble(t, x, y, getBaseXSize(), getBaseYSize(), TextureRegistry.getTexture(vertical ? "minecraft:gui/hud/hotbar_vertical" : "minecraft:gui/hud/hotbar"));
		// The selected slot's distance from the start: slot 3 is 60 units in.
		int step = selected * SLOT;
		// The 24 by 24 frame starts one unit before its cell to surround it; slot 3 puts it at x -
		// 1 + 60, or at y - 1 + 60 when vertical.
		gui.addGuiIconDouble(t, vertical ? x - 1 : x - 1 + step, vertical ? y - 1 + step : y - 1, 24, 24, TextureRegistry.getTexture("minecraft:gui/hud/hotbar_selection"));
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) continue;
			// Items sit 3 units in from the edge of each slot: slot 2 starts at 3 + 40 = 43.
			int offset = 3 + i * SLOT;
			// The item texture is found under minecraft:item/ followed by the item's key.
			gui.addGuiIconDouble(t, vertical ? x + 3 : x + offset, vertical ? y + offset : y + 3, 16, 16, TextureRegistry.getTexture("minecraft:item/" + items[i].getItem().getKey()));
		}
		// Nothing reaches the screen until this draw call.
		t.draw();
	}
}
