// Stand-in for the game engine: the terrain renderer that draws regions with one multi-draw call each; the terrain
// renderer is not rebuilt, so it holds empty regions and counts nothing.
package net.minecraft.client.render.terrain;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.tessellator.TessellatorTerrainImpl;

public class TerrainRendererMultiDraw {
	public static class RegionBuffer {
		private final List<RenderRegion<TessellatorTerrainImpl.TerrainVertexConfig>> regions = new ArrayList<>();

		public int size() { return regions.size(); }
		public List<RenderRegion<TessellatorTerrainImpl.TerrainVertexConfig>> getAllRegions() { return regions; }
	}

	public static class VertexBuffer {
		public int entryCount() { return 0; }
	}

	public final RegionBuffer regionBuffer = new RegionBuffer();
	public final VertexBuffer vertexBuffer = new VertexBuffer();

	public int getTotalDrawCalls() { return 0; }

	/** The region holding the block column; regions are 16 chunks square. */
	public RenderRegion<TessellatorTerrainImpl.TerrainVertexConfig> getRenderRegionAtBlockPos(int x, int z) { return new RenderRegion<>(x >> 8, z >> 8); }
}
