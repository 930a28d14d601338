package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Puts the component's anchor on an anchor of another component, moved by an offset. A component that snaps to
 * fill follows its parent's displayed size, so it closes the gap when the parent is hidden; otherwise it keeps
 * to the parent's full size. The parent is saved by its key and found again when loaded.
 */
public class LayoutSnap extends Layout {
	private @Nullable HudComponent parent;
	private @NotNull ComponentAnchor parentAnchor;
	private @NotNull ComponentAnchor anchor;
	private int xOffset, yOffset;

	public LayoutSnap(@Nullable HudComponent parent, @NotNull ComponentAnchor parentAnchor, @NotNull ComponentAnchor anchor) {
		this(parent, parentAnchor, anchor, 0, 0);
	}

	public LayoutSnap(@Nullable HudComponent parent, @NotNull ComponentAnchor parentAnchor, @NotNull ComponentAnchor anchor, int xOffset, int yOffset) {
		this.parent = parent;
		this.parentAnchor = parentAnchor;
		this.anchor = anchor;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	public @Nullable HudComponent getParent() {
		return parent;
	}

	@Override
	public int getComponentX(@NotNull HudComponent component, int xSizeScreen) {
		if (parent == null) return xOffset - component.getDisplayedAnchorX(anchor);
		int parentAnchorX = component.isSnapToFill() ? parent.getDisplayedAnchorX(parentAnchor) : parent.getTrueAnchorX(parentAnchor);
		return parent.getLayout().getComponentX(parent, xSizeScreen) + parentAnchorX - component.getDisplayedAnchorX(anchor) + xOffset;
	}

	@Override
	public int getComponentY(@NotNull HudComponent component, int ySizeScreen) {
		if (parent == null) return yOffset - component.getDisplayedAnchorY(anchor);
		int parentAnchorY = component.isSnapToFill() ? parent.getDisplayedAnchorY(parentAnchor) : parent.getTrueAnchorY(parentAnchor);
		return parent.getLayout().getComponentY(parent, ySizeScreen) + parentAnchorY - component.getDisplayedAnchorY(anchor) + yOffset;
	}

	@Override
	public @NotNull String toSettingsString() {
		return (parent == null ? "" : parent.getKey()) + "," + parentAnchor + "," + anchor + "," + xOffset + "," + yOffset;
	}

	/** Reads the saved values; a parent key that names no component leaves the component unattached. */
	@Override
	public void fromSettingsString(@NotNull String settings) {
		String[] parts = settings.split(",");
		parent = parts[0].isEmpty() || HudComponents.INSTANCE == null ? null : HudComponents.INSTANCE.getComponent(parts[0]);
		parentAnchor = ComponentAnchor.valueOf(parts[1]);
		anchor = ComponentAnchor.valueOf(parts[2]);
		xOffset = parts.length > 3 ? Integer.parseInt(parts[3]) : 0;
		yOffset = parts.length > 4 ? Integer.parseInt(parts[4]) : 0;
	}
}
