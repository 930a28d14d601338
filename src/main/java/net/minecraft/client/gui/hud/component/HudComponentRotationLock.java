/*
 * Draws the rotation lock icon over its 9 by 9 box, in the live HUD and in the editor preview
 * alike, whenever the player's rotation is locked.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;

import org.jetbrains.annotations.NotNull;

/** A padlock beside the crosshair while the player's turning is locked. */
public class HudComponentRotationLock extends HudComponentMovable {
	public HudComponentRotationLock(@NotNull String key, @NotNull Layout layout) {
		// The 9 by 9 box is the size the icon is stretched over.
		super(key, 9, 9, layout);
	}

	@Override
	public boolean isVisible() {
		// Unlike the other bars, it ignores immersive mode and has no hide option; only the lock
		// flag decides.
		return mc.thePlayer != null && mc.thePlayer.rotationLocked;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		drawIcon(hud, getLayout(), xSizeScreen, ySizeScreen, "minecraft:gui/hud/rotation_lock");
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		drawIcon(gui, layout, xSizeScreen, ySizeScreen, "minecraft:gui/hud/rotation_lock");
	}
}
