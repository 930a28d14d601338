package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/** The held item's name above the hotbar, for a while after the held item changes, then fading out. */
public class HudComponentDynamicTooltip extends HudComponentMovable {
	/** Ticks the name stays, the last twenty of them fading. */
	private static final int SHOWN_TICKS = 80;
	private ItemStack lastHeld;
	/** The HUD's tick count at which the name is gone. */
	private int hiddenAt;

	public HudComponentDynamicTooltip(@NotNull String key, @NotNull Layout layout) {
		super(key, 182, 10, layout);
	}

	@Override
	public boolean isVisible() {
		return GameSettings.IMMERSIVE_MODE.drawHotbar() && !GameSettings.HIDE_DYNAMIC_TOOLTIP.value && mc.thePlayer != null;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		ItemStack held = mc.thePlayer.getHeldItem();
		if (held != lastHeld) {
			lastHeld = held;
			hiddenAt = held == null ? 0 : hud.updateCounter + SHOWN_TICKS;
		}
		int ticksLeft = hiddenAt - hud.updateCounter;
		if (ticksLeft <= 0) return;
		int alpha = Math.min(255, ticksLeft * 255 / 20);
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, held.getDisplayName(), alpha);
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		draw(gui, layout, xSizeScreen, ySizeScreen, "Item name", 255);
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, String name, int alpha) {
		int x = layout.getComponentX(this, xSizeScreen) + getBaseXSize() / 2;
		gui.drawStringCenteredShadow(mc.font, name, x, layout.getComponentY(this, ySizeScreen) + 1, alpha << 24 | 0xFFFFFF);
	}
}
