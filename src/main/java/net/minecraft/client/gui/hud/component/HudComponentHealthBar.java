/*
 * Draws the player's health as ten hearts, sized by the vertical option. It is shown only when the
 * game mode's hasBlockConsumption holds and the bar is not hidden. Its fill is current health out
 * of the player's maximum, drawn by the shared drawIconBar.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;

import org.jetbrains.annotations.NotNull;

/** The player's health, as ten hearts; hidden in game modes that take no damage. */
public class HudComponentHealthBar extends HudComponentMovable {
	public HudComponentHealthBar(@NotNull String key, @NotNull Layout layout) {
		super(key, BAR_LENGTH, BAR_THICKNESS, layout);
	}

	@Override
	public int getBaseXSize() {
		// Vertical swaps the 81 by 9 box to 9 by 81, and getBaseYSize swaps to match.
		return GameSettings.VERTICAL_HEALTH_BAR.value ? BAR_THICKNESS : BAR_LENGTH;
	}

	@Override
	public int getBaseYSize() {
		return GameSettings.VERTICAL_HEALTH_BAR.value ? BAR_LENGTH : BAR_THICKNESS;
	}

	@Override
	public boolean isVisible() {
		// Besides the hotbar and hide options, the bar depends on the game mode's
		// hasBlockConsumption.
		return GameSettings.IMMERSIVE_MODE.drawHotbar() && !GameSettings.HIDE_HEALTH_BAR.value && mc.thePlayer != null && mc.thePlayer.getGamemode().hasBlockConsumption();
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		// With a maximum of 20, health 15 gives 15 halves: seven full hearts, then one half heart,
		// then two empty.
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, mc.thePlayer.getHealth(), mc.thePlayer.getMaxHealth());
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		// The preview takes its maximum from the live player, so 15 draws as seven and a half
		// hearts only when that maximum is 20.
		draw(gui, layout, xSizeScreen, ySizeScreen, 15, mc.thePlayer.getMaxHealth());
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, float value, float max) {
		drawIconBar(gui, layout.getComponentX(this, xSizeScreen), layout.getComponentY(this, ySizeScreen), value, max,
			"minecraft:gui/hud/heart", GameSettings.VERTICAL_HEALTH_BAR.value, GameSettings.FLIP_HEALTH_BAR.value);
	}
}
