// Stand-in for the game engine: the particle tessellator. It keeps the particles it is given in the current batch,
// each with its position (translation applied), size, texture rectangle, colour and light; a drawn batch is kept
// in DRAWN, the last drawn batch of any particle tessellator. Nothing reaches GL.
package net.minecraft.client.render.tessellator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.camera.ICamera;

public class TessellatorParticle {
	public record Quad(double x, double y, double z, float size, double u, double v, double uSize, double vSize, float r, float g, float b, byte light) {}

	public static final List<Quad> DRAWN = new ArrayList<>();
	private final List<Quad> batch = new ArrayList<>();
	private double tx, ty, tz;
	private float r = 1, g = 1, b = 1;
	private byte light;

	public void setupParticleValues(ICamera camera, float partialTick) {}
	public void setTranslation(double x, double y, double z) { tx = x; ty = y; tz = z; }
	public void startDrawingParticles() { batch.clear(); }
	public void setLightmapCoord1i(byte light) { this.light = light; }

	public void setColorOpaque3f(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public void addParticle(double x, double y, double z, float size, double u, double v, double uSize, double vSize) {
		batch.add(new Quad(x + tx, y + ty, z + tz, size, u, v, uSize, vSize, r, g, b, light));
	}

	public void drawParticles() {
		DRAWN.clear();
		DRAWN.addAll(batch);
	}
}
