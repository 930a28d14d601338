// Stand-in for the game engine: what the GL driver says of itself, read when the window opens; -1 for unknown memory.
package net.minecraft.client.render;

public final class OpenGLHelper {
	public static String vendor = "", renderer = "", version = "";

	/** Reads the driver's strings from the current GL context. */
	public static void init() {
		vendor = org.lwjgl.opengl.GL11.glGetString(org.lwjgl.opengl.GL11.GL_VENDOR);
		renderer = org.lwjgl.opengl.GL11.glGetString(org.lwjgl.opengl.GL11.GL_RENDERER);
		version = org.lwjgl.opengl.GL11.glGetString(org.lwjgl.opengl.GL11.GL_VERSION);
	}

	public static long availableVRam() { return -1; }
	public static long totalVRam() { return -1; }

	private OpenGLHelper() {}
}
