package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.gui.hud.component.HudComponent;

import org.jetbrains.annotations.NotNull;

/** Where a HUD component's top left corner goes on a screen of the given size, and how that is saved. */
public abstract class Layout {
	public abstract int getComponentX(@NotNull HudComponent component, int xSizeScreen);

	public abstract int getComponentY(@NotNull HudComponent component, int ySizeScreen);

	/** The layout's settings as comma-separated values, without brackets or semicolons. */
	public abstract @NotNull String toSettingsString();

	public abstract void fromSettingsString(@NotNull String settings);
}
