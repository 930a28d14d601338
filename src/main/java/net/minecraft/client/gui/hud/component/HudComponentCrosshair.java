/*
 * Draws the crosshair icon over its 16 by 16 box with a blend that inverts the colours behind it.
 * It shows only while the hotbar is drawn and the third person view value is 0. The live HUD and
 * the editor preview share one drawing method.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;

import org.jetbrains.annotations.NotNull;

/** The crosshair, drawn inverting what lies behind it, in first person only. */
public class HudComponentCrosshair extends HudComponentMovable {
	public HudComponentCrosshair(@NotNull String key, @NotNull Layout layout) {
		super(key, 16, 16, layout);
	}

	@Override
	public boolean isVisible() {
		// Only a third person view value of 0 shows it, which keeps it to first person.
		return GameSettings.IMMERSIVE_MODE.drawHotbar() && GameSettings.THIRD_PERSON_VIEW.value == 0;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		draw(hud, getLayout(), xSizeScreen, ySizeScreen);
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		draw(gui, layout, xSizeScreen, ySizeScreen);
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		// A source factor of one minus destination colour turns each white pixel drawn into the
		// inverse of the pixel beneath it.
		GLRenderer.setBlendFunc(BlendFactor.ONE_MINUS_DST_COLOR, BlendFactor.ONE_MINUS_SRC_ALPHA);
		drawIcon(gui, layout, xSizeScreen, ySizeScreen, "minecraft:gui/hud/crosshair");
		// Restores the usual alpha blend; without this, every later HUD draw would invert the
		// screen as well.
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
	}
}
