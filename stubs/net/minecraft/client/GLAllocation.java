// Stand-in for the game engine: hands out GL object names.
package net.minecraft.client;

import org.lwjgl.opengl.GL11;

public final class GLAllocation {
	public static int generateTexture() { return GL11.glGenTextures(); }

	private GLAllocation() {}
}
