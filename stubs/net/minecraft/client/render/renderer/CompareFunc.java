// Stand-in for the game engine: GL depth comparisons.
package net.minecraft.client.render.renderer;

public enum CompareFunc {
	LESS(0x0201), LEQUAL(0x0203), ALWAYS(0x0207);

	public final int gl;

	CompareFunc(int gl) { this.gl = gl; }
}
