// Stand-in for the game engine: the terrain tessellator, named here only for its vertex layout.
package net.minecraft.client.render.tessellator;

public class TessellatorTerrainImpl {
	public static final class TerrainVertexConfig {}
}
