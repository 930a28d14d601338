// Stand-in for the game engine: the shared face drawer of the block models.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

import org.joml.primitives.AABBdc;

public class RenderBlocks {
	/** Draws every face whatever its neighbours, as for a block held in hand. */
	public boolean renderAllFaces;
	/** An icon drawn instead of the block's own, as for the breaking cracks. */
	public IconCoordinate overrideBlockTexture;

	/** The bottom face of the bounds, at the given origin. */
	public void renderBottomFace(TessellatorGeneral tessellator, AABBdc bounds, double x, double y, double z, IconCoordinate icon) {
		double y0 = y + bounds.minY();
		tessellator.addVertexWithUV(x + bounds.minX(), y0, z + bounds.maxZ(), icon.getIconUMin(), icon.getIconVMax());
		tessellator.addVertexWithUV(x + bounds.minX(), y0, z + bounds.minZ(), icon.getIconUMin(), icon.getIconVMin());
		tessellator.addVertexWithUV(x + bounds.maxX(), y0, z + bounds.minZ(), icon.getIconUMax(), icon.getIconVMin());
		tessellator.addVertexWithUV(x + bounds.maxX(), y0, z + bounds.maxZ(), icon.getIconUMax(), icon.getIconVMax());
	}
}
