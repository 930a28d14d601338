// Stand-in for the model library: a ready block model. It draws the full cube with the icon named after its key,
// leaving out the faces the block model culls; attached, it draws all six.
package org.useless.dragonfly.models.block;

import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

public class StaticBlockModel {
	public final String key;

	public StaticBlockModel(String key) { this.key = key; }

	public boolean render(BlockModel<?> model, TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos) {
		boolean drawn = false;
		for (Direction d : Direction.values()) {
			if (d == Direction.NONE || model.cullSide(worldSource, tilePos, d)) continue;
			drawFace(tessellator, tilePos, d);
			drawn = true;
		}
		return drawn;
	}

	/** Draws every face, turned by the given quarter turns around x, y and z (the stand-in keeps the cube as it is). */
	public boolean renderAttached(BlockModel<?> model, TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos,
			int rotX, int rotY, int rotZ, double offX, double offY, double offZ, boolean flag1, boolean flag2, Object extra) {
		for (Direction d : Direction.values()) {
			if (d != Direction.NONE) drawFace(tessellator, tilePos, d);
		}
		return true;
	}

	private void drawFace(TessellatorGeneral tessellator, TilePosc p, Direction d) {
		IconCoordinate icon = TextureRegistry.getTexture(key);
		tessellator.setNormal(d.offsetX(), d.offsetY(), d.offsetZ());
		// The face's four corners: fixed on the face's axis, the other two axes running round the square.
		int axis = d.componentIndex();
		double fixed = d.isNegative() ? 0 : 1;
		double[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
		for (double[] c : corners) {
			double[] v = new double[3];
			v[axis] = fixed;
			v[(axis + 1) % 3] = c[0];
			v[(axis + 2) % 3] = c[1];
			tessellator.addVertexWithUV(p.x() + v[0], p.y() + v[1], p.z() + v[2], icon.getSubIconU(c[0]), icon.getSubIconV(c[1]));
		}
	}
}
