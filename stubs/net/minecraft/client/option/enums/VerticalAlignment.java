// Stand-in for the game engine: where text sits down its box; the multiplier is the share of the free height above it.
package net.minecraft.client.option.enums;

public enum VerticalAlignment {
	TOP(0.0F), CENTER(0.5F), BOTTOM(1.0F);

	public final float multiplier;

	VerticalAlignment(float multiplier) { this.multiplier = multiplier; }
}
