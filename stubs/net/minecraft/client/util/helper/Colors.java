// Stand-in for the game engine: colour tables a texture pack may change; redstone wire runs from dark to bright
// red with its power, 0 to 15.
package net.minecraft.client.util.helper;

import net.minecraft.core.util.helper.Color;

public final class Colors {
	public static final Color[] allRedstoneColors = new Color[16];

	static { loadColors(); }

	public static void loadColors() {
		for (int power = 0; power < 16; power++) {
			float f = power / 15.0F;
			allRedstoneColors[power] = new Color((int) ((power == 0 ? 0.3F : f * 0.6F + 0.4F) * 255), (int) (Math.max(0, f * f * 0.7F - 0.5F) * 255), (int) (Math.max(0, f * f * 0.6F - 0.7F) * 255));
		}
	}

	private Colors() {}
}
