/*
 * Positions a component by a screen fraction, an anchor and an offset, and saves these as five
 * comma-separated values. It reads them back with both offsets optional.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Puts the component's anchor at a fixed fraction of the screen, moved by an offset in screen units: 0.5, 1 with
 * BOTTOM_CENTER sits the component's bottom middle at the middle of the screen's bottom edge.
 */
public class LayoutAbsolute extends Layout {
	/**
	 * Fractions of the screen size, so the position scales with the screen.
	 */
	private float xPosition, yPosition;
	private @NotNull ComponentAnchor anchor;
	/**
	 * Offsets in screen units, added after the anchor is placed.
	 */
	private int xOffset, yOffset;

	public LayoutAbsolute(float xPosition, float yPosition, @NotNull ComponentAnchor anchor) {
		this(xPosition, yPosition, anchor, 0, 0);
	}

	public LayoutAbsolute(float xPosition, float yPosition, @NotNull ComponentAnchor anchor, int xOffset, int yOffset) {
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.anchor = anchor;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	@Override
	public int getComponentX(@NotNull HudComponent component, int xSizeScreen) {
		// The fraction is rounded, and then the anchor's place within the component is taken off.
		// On a 320-wide screen, 0.5 with an anchor 41 in gives 160 - 41 = 119 before xOffset.
		return Math.round(xPosition * xSizeScreen) - component.getDisplayedAnchorX(anchor) + xOffset;
	}

	@Override
	public int getComponentY(@NotNull HudComponent component, int ySizeScreen) {
		return Math.round(yPosition * ySizeScreen) - component.getDisplayedAnchorY(anchor) + yOffset;
	}

	@Override
	public @NotNull String toSettingsString() {
		// The anchor is written by its enum name, which is what valueOf reads back.
		return xPosition + "," + yPosition + "," + anchor + "," + xOffset + "," + yOffset;
	}

	@Override
	public void fromSettingsString(@NotNull String settings) {
		String[] parts = settings.split(",");
		xPosition = Float.parseFloat(parts[0]);
		yPosition = Float.parseFloat(parts[1]);
		anchor = ComponentAnchor.valueOf(parts[2]);
		// Settings with only three values load with both offsets at zero.
		xOffset = parts.length > 3 ? Integer.parseInt(parts[3]) : 0;
		yOffset = parts.length > 4 ? Integer.parseInt(parts[4]) : 0;
	}
}
