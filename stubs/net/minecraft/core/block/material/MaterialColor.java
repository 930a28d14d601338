// Stand-in for the game engine: the map colours of materials, some of them set by hand after a texture change.
package net.minecraft.core.block.material;

public final class MaterialColor {
	public static int assignments;

	public static void assignManualEntries() { assignments++; }

	private MaterialColor() {}
}
