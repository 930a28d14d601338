package net.minecraft.client.render;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

import static org.junit.jupiter.api.Assertions.*;

/** A hidden 64x64 GLFW window with its GL context made current, for the tests that need GL; destroy it after. */
public final class HiddenGLWindow {
	public static long open() {
		assertTrue(GLFW.glfwInit());
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		long window = GLFW.glfwCreateWindow(64, 64, "test", 0, 0);
		assertNotEquals(0, window);
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
		return window;
	}

	private HiddenGLWindow() {}
}
