// Stand-in for the game engine: GL blend factors.
package net.minecraft.client.render.renderer;

public enum BlendFactor {
	ZERO(0), ONE(1), ONE_MINUS_SRC_COLOR(0x0301), SRC_ALPHA(0x0302), ONE_MINUS_SRC_ALPHA(0x0303), DST_COLOR(0x0306), ONE_MINUS_DST_COLOR(0x0307);

	public final int gl;

	BlendFactor(int gl) { this.gl = gl; }
}
