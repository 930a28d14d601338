// Stand-in for the game engine: the GUI scale and the window size in scaled screen units.
package net.minecraft.client;

public class ScaledResolution {
	private final Minecraft mc;

	public ScaledResolution(Minecraft mc) { this.mc = mc; }

	/** The largest scale that keeps at least 320 by 240 units on the window. */
	public static int getMaxScale(int width, int height) {
		int scale = 1;
		while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
		return scale;
	}

	public int getScale() {
		int setting = net.minecraft.client.option.GameSettings.GUI_SCALE.value;
		return setting > 0 ? setting : getMaxScale(mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
	}

	public int getScaledWidthScreenCoords() { return mc.gameWindow.getWidthPixels() / getScale(); }
	public int getScaledHeightScreenCoords() { return mc.gameWindow.getHeightPixels() / getScale(); }
}
