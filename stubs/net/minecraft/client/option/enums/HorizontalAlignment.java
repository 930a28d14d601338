// Stand-in for the game engine: where text sits across its box; the multiplier is the share of the free width
// left of it.
package net.minecraft.client.option.enums;

public enum HorizontalAlignment {
	LEFT(0.0F), CENTER(0.5F), RIGHT(1.0F);

	public final float multiplier;

	HorizontalAlignment(float multiplier) { this.multiplier = multiplier; }
}
