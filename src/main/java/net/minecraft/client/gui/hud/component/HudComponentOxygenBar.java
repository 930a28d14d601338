/*
 * Draws the player's breath as ten bubbles, sized by the vertical option. It shows only while air
 * is below Entity.MAX_AIR and the bar is not hidden. Its fill is the current air out of that
 * maximum, drawn by the shared drawIconBar.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.Entity;

import org.jetbrains.annotations.NotNull;

/** The player's breath under water, as ten bubbles, shown while any has been used. */
public class HudComponentOxygenBar extends HudComponentMovable {
	public HudComponentOxygenBar(@NotNull String key, @NotNull Layout layout) {
		super(key, BAR_LENGTH, BAR_THICKNESS, layout);
	}

	@Override
	public int getBaseXSize() {
		// Vertical swaps the 81 by 9 box to 9 by 81, and getBaseYSize swaps to match.
		return GameSettings.VERTICAL_OXYGEN_BAR.value ? BAR_THICKNESS : BAR_LENGTH;
	}

	@Override
	public int getBaseYSize() {
		return GameSettings.VERTICAL_OXYGEN_BAR.value ? BAR_LENGTH : BAR_THICKNESS;
	}

	@Override
	public boolean isVisible() {
		// A full breath at MAX_AIR hides the bar.
		return GameSettings.IMMERSIVE_MODE.drawHotbar() && !GameSettings.HIDE_OXYGEN_BAR.value && mc.thePlayer != null && mc.thePlayer.air < Entity.MAX_AIR;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		// drawIconBar clamps the value to between 0 and MAX_AIR, so air at or below zero draws
		// every bubble empty.
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, mc.thePlayer.air, Entity.MAX_AIR);
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		// The preview uses a fixed 200 out of MAX_AIR, clamped to a full bar if MAX_AIR is
		// smaller.
		draw(gui, layout, xSizeScreen, ySizeScreen, 200, Entity.MAX_AIR);
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, float value, float max) {
		drawIconBar(gui, layout.getComponentX(this, xSizeScreen), layout.getComponentY(this, ySizeScreen), value, max,
			"minecraft:gui/hud/bubble", GameSettings.VERTICAL_OXYGEN_BAR.value, GameSettings.FLIP_OXYGEN_BAR.value);
	}
}
