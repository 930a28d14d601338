// Stand-in for the old LWJGL mouse class: the wheel movement since it was last read, fed from GLFW's scroll callback.
package org.lwjgl.input;

public final class Mouse {
	private static int dWheel;

	public static void addWheel(int delta) { dWheel += delta; }

	/** The wheel movement since the last call, which is then reset. */
	public static int getDWheel() {
		int d = dWheel;
		dWheel = 0;
		return d;
	}

	private Mouse() {}
}
