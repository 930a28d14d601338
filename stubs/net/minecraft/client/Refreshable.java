// Stand-in for the game engine: something rebuilt from the texture packs when they change (skins, menu background).
package net.minecraft.client;

import java.util.List;

public class Refreshable {
	public int refreshes;

	public void refresh(List<Throwable> errors) { refreshes++; }
}
