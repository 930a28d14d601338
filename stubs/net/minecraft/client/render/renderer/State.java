// Stand-in for the game engine: GL capabilities the renderer switches.
package net.minecraft.client.render.renderer;

public enum State {
	BLEND(0x0BE2), DEPTH_TEST(0x0B71), CULL_FACE(0x0B44);

	public final int glCap;

	State(int glCap) { this.glCap = glCap; }
}
