// Stand-in for the game engine: texture packs' own atlases; the stand-in has no packs.
package net.minecraft.client.render.customatlas;

public final class CustomAtlasHandler {
	public static int refreshes;

	public static void beforeRefreshTextures() { refreshes++; }

	private CustomAtlasHandler() {}
}
