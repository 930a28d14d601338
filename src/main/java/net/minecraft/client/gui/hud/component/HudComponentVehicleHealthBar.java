/*
 * Draws the health of the ridden mob as ten hearts, sized by the vertical option. It shows only
 * while the player rides a Mob and the bar is not hidden. Its fill is that health out of a fixed
 * 20, drawn by the shared drawIconBar.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.Mob;

import org.jetbrains.annotations.NotNull;

/** The health of the mob the player rides, as ten hearts. */
public class HudComponentVehicleHealthBar extends HudComponentMovable {
	public HudComponentVehicleHealthBar(@NotNull String key, @NotNull Layout layout) {
		super(key, BAR_LENGTH, BAR_THICKNESS, layout);
	}

	@Override
	public int getBaseXSize() {
		// Vertical swaps the 81 by 9 box to 9 by 81, and getBaseYSize swaps to match.
		return GameSettings.VERTICAL_VEHICLE_BAR.value ? BAR_THICKNESS : BAR_LENGTH;
	}

	@Override
	public int getBaseYSize() {
		return GameSettings.VERTICAL_VEHICLE_BAR.value ? BAR_LENGTH : BAR_THICKNESS;
	}

	@Override
	public boolean isVisible() {
		// The instanceof Mob check is what lets render read the ridden entity's health field.
		return GameSettings.IMMERSIVE_MODE.drawHotbar() && !GameSettings.HIDE_VEHICLE_BAR.value && mc.thePlayer != null && mc.thePlayer.ridingEntity instanceof Mob;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		// Health is read out of a fixed 20: 13 health gives 13 halves, so six full hearts and one
		// half. Health above 20 is clamped to a full bar.
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, mc.thePlayer.ridingEntity.health, 20);
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		// 12 of 20 shows six full hearts and four empty.
		draw(gui, layout, xSizeScreen, ySizeScreen, 12, 20);
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, float value, float max) {
		drawIconBar(gui, layout.getComponentX(this, xSizeScreen), layout.getComponentY(this, ySizeScreen), value, max,
			"minecraft:gui/hud/vehicle_heart", GameSettings.VERTICAL_VEHICLE_BAR.value, GameSettings.FLIP_VEHICLE_BAR.value);
	}
}
