// Stand-in for the game engine: a region of terrain and its draw lists, one per render pass.
package net.minecraft.client.render.terrain;

public class RenderRegion<T> {
	@SuppressWarnings("unchecked")
	public final RenderList<T>[] renderLists = new RenderList[2];
	public final int x, z;

	public RenderRegion(int x, int z) {
		this.x = x;
		this.z = z;
	}

	@Override
	public String toString() { return x + ", " + z; }
}
