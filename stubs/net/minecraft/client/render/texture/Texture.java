// Stand-in for the game engine: a GL texture; binding is recorded, not sent to GL.
package net.minecraft.client.render.texture;

public class Texture {
	public static Texture lastBound;

	public boolean bind() {
		lastBound = this;
		return true;
	}
}
