// Stand-in for the game engine: the block and HUD tessellator. It keeps the vertices it is given, each with its
// texture coordinates, colour, light and normal; nothing reaches GL.
package net.minecraft.client.render.tessellator;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3dc;

public class TessellatorGeneral {
	public record Vertex(double x, double y, double z, double u, double v, int color, byte light, float nx, float ny, float nz) {}

	public final List<Vertex> vertices = new ArrayList<>();
	private int color = 0xFFFFFF;
	private byte light;
	private float nx, ny = 1, nz;

	/** Batches started and drawn; a drawn batch stays in vertices until the next one starts. */
	public int drawn;

	public void startDrawingQuads() { vertices.clear(); }
	public void draw() { drawn++; }

	/** A rectangle in the current colour. */
	public void drawRectangle(int x, int y, int width, int height) {
		addVertexWithUV(x, y + height, 0, 0, 0);
		addVertexWithUV(x + width, y + height, 0, 0, 0);
		addVertexWithUV(x + width, y, 0, 0, 0);
		addVertexWithUV(x, y, 0, 0, 0);
	}

	public void setColor1i(int rgb) { color = rgb & 0xFFFFFF; }
	public void setColorOpaque3i(int r, int g, int b) { color = (r & 255) << 16 | (g & 255) << 8 | b & 255; }
	public void setColorOpaque3f(float r, float g, float b) { setColorOpaque3i((int) (r * 255), (int) (g * 255), (int) (b * 255)); }
	public void setLightmapCoord1i(byte light) { this.light = light; }
	public void setLightmapCoord2i(int blockLight, int skyLight) { light = (byte) ((skyLight & 15) << 4 | blockLight & 15); }

	public void setNormal(float x, float y, float z) {
		nx = x;
		ny = y;
		nz = z;
	}

	public void setNormal(Vector3dc normal) { setNormal((float) normal.x(), (float) normal.y(), (float) normal.z()); }

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		vertices.add(new Vertex(x, y, z, u, v, color, light, nx, ny, nz));
	}
}
