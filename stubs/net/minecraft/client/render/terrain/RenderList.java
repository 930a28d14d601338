// Stand-in for the game engine: one draw list of a terrain region, with how many of its entries are in view.
package net.minecraft.client.render.terrain;

public class RenderList<T> {
	public int entries, visible;

	public int size() { return entries; }
	public int visibleEntryCount() { return visible; }
}
