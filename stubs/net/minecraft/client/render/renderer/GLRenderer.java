// Stand-in for the game engine: the GL state tracker. The renderer is not rebuilt; it keeps the state asked for
// (capabilities, blend and depth functions, colour, shader, model matrix stack) without calling GL.
package net.minecraft.client.render.renderer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.Set;

import org.joml.Matrix4f;

public final class GLRenderer {
	public static final Set<State> ENABLED = EnumSet.noneOf(State.class);
	public static final float[] COLOR = {1, 1, 1, 1};
	public static Shaders shader;
	public static BlendFactor blendSrc = BlendFactor.ONE, blendDst = BlendFactor.ZERO;
	public static CompareFunc depthFunc = CompareFunc.LESS;
	private static final Deque<Matrix4f> FRAMES = new ArrayDeque<>();
	private static Matrix4f model = new Matrix4f();

	public static void enableState(State state) { ENABLED.add(state); }
	public static void disableState(State state) { ENABLED.remove(state); }
	public static void setBlendFunc(BlendFactor src, BlendFactor dst) { blendSrc = src; blendDst = dst; }
	public static void setDepthFunc(CompareFunc func) { depthFunc = func; }
	public static void setShader(Shaders s) { shader = s; }

	public static void setColor4f(float r, float g, float b, float a) {
		COLOR[0] = r;
		COLOR[1] = g;
		COLOR[2] = b;
		COLOR[3] = a;
	}

	/** Saves the model matrix; popFrame restores it. */
	public static void pushFrame() { FRAMES.push(new Matrix4f(model)); }
	public static void popFrame() { model = FRAMES.isEmpty() ? new Matrix4f() : FRAMES.pop(); }
	public static Matrix4f modelM4f() { return model; }

	public static boolean depthMask = true;
	private static final net.minecraft.client.render.tessellator.TessellatorGeneral TESSELLATOR = new net.minecraft.client.render.tessellator.TessellatorGeneral();

	public static void setDepthMask(boolean mask) { depthMask = mask; }
	/** The shared tessellator for immediate drawing. */
	public static net.minecraft.client.render.tessellator.TessellatorGeneral getTessellator() { return TESSELLATOR; }

	private GLRenderer() {}
}
