/*
 * Renders a redstone wire as flat quads lifted just above the floor of its cell, plus vertical
 * quads on the neighbouring walls it climbs. render reads the block data, whose low four bits act
 * as a power level that picks the tint and raises the block-light coordinate. It then asks
 * BlockLogicWireRedstone which of the four horizontal neighbours the wire links to: level, one
 * step down, or one step up when the cell above is not an opaque cube. Those links choose a
 * straight strip, a trimmed cross or a full cross, and each upward link adds a wall quad. Every
 * quad is emitted twice with reversed winding so it shows from both sides.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicWireRedstone;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/**
 * Model for any wire block; the renderBlocks field used in render comes from BlockModelStandard.
 */
public class BlockModelWireRedstone<T extends BlockLogic> extends BlockModelStandard<T> {
	/**
	 * Icon for runs along one axis and for the wall quads; looked up once per model instance.
	 */
	protected final IconCoordinate wireStraight = TextureRegistry.getTexture("minecraft:block/wire_redstone_straight");
	/**
	 * Icon for junctions, ends and lone dots; junctions crop it with sub-icon coordinates instead
	 * of stretching it.
	 */
	protected final IconCoordinate wireCross = TextureRegistry.getTexture("minecraft:block/wire_redstone_cross");

	public BlockModelWireRedstone(Block<T> block) {
		super(block);
		// Fills the inherited per-face texture table with the cross texture; render itself draws
		// only from the two icon fields.
		this.setAllTextures("minecraft:block/wire_redstone_cross");
	}

	@Override
	public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource blockAccess, @NotNull TilePosc pos) {
		// Only the low four bits are read below, as a power level from 0 to 15.
		int meta = blockAccess.getBlockData(pos);
		IconCoordinate straight = this.wireStraight;
		IconCoordinate cross = this.wireCross;
		// The override, such as the breaking overlay, replaces both icons, so straight segments
		// and wall quads show it too.
		if (this.renderBlocks.overrideBlockTexture != null) {
			straight = this.renderBlocks.overrideBlockTexture;
			cross = this.renderBlocks.overrideBlockTexture;
		}

		// The mask keeps the index within 0 to 15, so the colour table needs at least 16 entries;
		// meta 0 gives the unpowered tint.
		Color powerColor = Colors.allRedstoneColors[meta & 15];
		// Scales each 0 to 255 channel to 0 to 1 for the tessellator, so 255 becomes 1.0.
		float red = powerColor.getRed() / 255.0F;
		float green = powerColor.getGreen() / 255.0F;
		float blue = powerColor.getBlue() / 255.0F;

		// One scratch position is reused by every neighbour query below; each west/east/add call
		// overwrites it, so its value holds only until the next such call.
		TilePos queryPos = new TilePos();

		// Block light is the larger of the stored light and the power, so a wire at power 15 in a
		// dark cave gets block-light 15 while sky light stays as stored.
		tessellator.setLightmapCoord2i(Math.max(blockAccess.getSavedLightValue(LightLayer.Block, pos), meta & 15), blockAccess.getSavedLightValue(LightLayer.Sky, pos));
		// The tint is set once and applies to every vertex that follows, wall quads included.
		tessellator.setColorOpaque3f(red, green, blue);
		// Since && binds tighter than ||, this reads A || (!B && C): a direct link to the west,
		// or, when the west cell is not a climbable wall, a link down to the wire diagonally
		// below-west. The east, north and south lines follow the same pattern.
		boolean connectWest = BlockLogicWireRedstone.shouldConnectTo(blockAccess, pos.west(queryPos), Side.WEST) || !BlockLogicWireRedstone.isClimbableWall(blockAccess, pos.west(queryPos), Side.WEST) && BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess, pos.add(-1, -1, 0, queryPos), Side.WEST, Side.BOTTOM);
		boolean connectEast = BlockLogicWireRedstone.shouldConnectTo(blockAccess, pos.east(queryPos), Side.EAST) || !BlockLogicWireRedstone.isClimbableWall(blockAccess, pos.east(queryPos), Side.EAST) && BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess, pos.add(1, -1, 0, queryPos), Side.EAST, Side.BOTTOM);
		boolean connectNorth = BlockLogicWireRedstone.shouldConnectTo(blockAccess, pos.north(queryPos), Side.NORTH) || !BlockLogicWireRedstone.isClimbableWall(blockAccess, pos.north(queryPos), Side.NORTH) && BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess, pos.add(0, -1, -1, queryPos), Side.NORTH, Side.BOTTOM);
		boolean connectSouth = BlockLogicWireRedstone.shouldConnectTo(blockAccess, pos.south(queryPos), Side.SOUTH) || !BlockLogicWireRedstone.isClimbableWall(blockAccess, pos.south(queryPos), Side.SOUTH) && BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess, pos.add(0, -1, 1, queryPos), Side.SOUTH, Side.BOTTOM);
		boolean topWest = false;
		boolean topEast = false;
		boolean topNorth = false;
		boolean topSouth = false;
		// Upward links are checked only when the cell above is not an opaque cube. A link found
		// here also sets the level flag, so it widens the floor shape as well as adding a wall
		// quad.
		if (!blockAccess.isBlockOpaqueCube(pos.up(queryPos))) {
			if (BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess,  pos.add(-1, 1, 0, queryPos), Side.WEST, Side.TOP)) {
				connectWest = true;
				topWest = true;
			}

			if (BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess,  pos.add(1, 1, 0, queryPos), Side.EAST, Side.TOP)) {
				connectEast = true;
				topEast = true;
			}

			if (BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess,  pos.add(0, 1, -1, queryPos), Side.NORTH, Side.TOP)) {
				connectNorth = true;
				topNorth = true;
			}

			if (BlockLogicWireRedstone.shouldConnectToDiagonal(blockAccess,  pos.add(0, 1, 1, queryPos), Side.SOUTH, Side.TOP)) {
				connectSouth = true;
				topSouth = true;
			}
		}

		int x = pos.x();
		int y = pos.y();
		int z = pos.z();
		double xMin = x;
		double xMax = x + 1;
		double zMin = z;
		double zMax = z + 1;
		// 1/64 of a block; lifts floor quads off the floor and pulls wall quads off the wall so
		// they don't lie exactly on those surfaces.
		double renderOffset = 0.015625D;
		// Mode 0 is the cross, 1 a strip along x, 2 a strip along z. West alone gives 1, north
		// alone gives 2, north plus east stays 0, and no links at all stays 0.
		byte mode = 0;
		if ((connectWest || connectEast) && !connectNorth && !connectSouth) {
			mode = 1;
		}

		if ((connectNorth || connectSouth) && !connectEast && !connectWest) {
			mode = 2;
		}

		// Only whether this count is zero matters, to tell a lone dot from a junction in mode 0.
		byte connectionCount = 0;
		if (connectWest) {
			++connectionCount;
		}

		if (connectEast) {
			++connectionCount;
		}

		if (connectNorth) {
			++connectionCount;
		}

		if (connectSouth) {
			++connectionCount;
		}

		if (mode == 0) {
			if (connectionCount != 0) {
				// Each unlinked side is pulled in by 5/16 of a block and its texture coordinate
				// cropped by the same fraction, so the cross keeps its scale. With only north and
				// east linked, the quad spans x+0.3125 to x+1 and z to z+0.6875.
				double westOffset = connectWest ? 0.0D : 0.3125D;
				double eastOffset = connectEast ? 0.0D : 0.3125D;
				double southOffset = connectSouth ? 0.0D : 0.3125D;
				double northOffset = connectNorth ? 0.0D : 0.3125D;
				tessellator.addVertexWithUV(xMax - eastOffset, y + renderOffset, zMax - southOffset, cross.getSubIconU(1.0D - eastOffset), cross.getSubIconV(1.0D - southOffset));
				tessellator.addVertexWithUV(xMax - eastOffset, y + renderOffset, zMin + northOffset, cross.getSubIconU(1.0D - eastOffset), cross.getSubIconV(northOffset));
				tessellator.addVertexWithUV(xMin + westOffset, y + renderOffset, zMin + northOffset, cross.getSubIconU(westOffset), cross.getSubIconV(northOffset));
				tessellator.addVertexWithUV(xMin + westOffset, y + renderOffset, zMax - southOffset, cross.getSubIconU(westOffset), cross.getSubIconV(1.0D - southOffset));
				tessellator.addVertexWithUV(xMax - eastOffset, y + renderOffset, zMax - southOffset, cross.getSubIconU(1.0D - eastOffset), cross.getSubIconV(1.0D - southOffset));
				tessellator.addVertexWithUV(xMin + westOffset, y + renderOffset, zMax - southOffset, cross.getSubIconU(westOffset), cross.getSubIconV(1.0D - southOffset));
				tessellator.addVertexWithUV(xMin + westOffset, y + renderOffset, zMin + northOffset, cross.getSubIconU(westOffset), cross.getSubIconV(northOffset));
				tessellator.addVertexWithUV(xMax - eastOffset, y + renderOffset, zMin + northOffset, cross.getSubIconU(1.0D - eastOffset), cross.getSubIconV(northOffset));
			} else {
				// No links: the whole cross icon covers the full cell.
				tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, cross.getIconUMax(), cross.getIconVMax());
				tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, cross.getIconUMax(), cross.getIconVMin());
				tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, cross.getIconUMin(), cross.getIconVMin());
				tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, cross.getIconUMin(), cross.getIconVMax());
				tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, cross.getIconUMax(), cross.getIconVMax());
				tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, cross.getIconUMin(), cross.getIconVMax());
				tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, cross.getIconUMin(), cross.getIconVMin());
				tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, cross.getIconUMax(), cross.getIconVMin());
			}
		} else if (mode == 1) {
			// Strip along x: U follows x and V follows z.
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMax(), straight.getIconVMin());
		} else {
			// Strip along z: U now follows z and V follows x, which turns the same straight
			// texture a quarter turn.
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMax, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMin, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMax, y + renderOffset, zMin, straight.getIconUMin(), straight.getIconVMax());
		}

		// Wall quad just inside the north edge of the cell, from y to y+1; U runs from top to
		// bottom and V along x, so the straight texture runs up the wall.
		if (topNorth) {
			tessellator.addVertexWithUV(xMin, y + 1.0D, z + renderOffset, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMin, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMax, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMax, y + 1.0D, z + renderOffset, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y + 1.0D, z + renderOffset, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMax, y + 1.0D, z + renderOffset, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMax, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y, z + renderOffset, straight.getIconUMax(), straight.getIconVMin());
		}

		// Same wall quad at the south edge, pulled back by the offset from z+1.
		if (topSouth) {
			tessellator.addVertexWithUV(xMax, y + 1.0D, z + 1.0D - renderOffset, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMax, y, z + 1.0D - renderOffset, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y, z + 1.0D - renderOffset, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMin, y + 1.0D, z + 1.0D - renderOffset, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMax, y + 1.0D, z + 1.0D - renderOffset, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(xMin, y + 1.0D, z + 1.0D - renderOffset, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMin, y, z + 1.0D - renderOffset, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(xMax, y, z + 1.0D - renderOffset, straight.getIconUMax(), straight.getIconVMax());
		}

		// Wall quad at the east edge, with V following z instead of x.
		if (topEast) {
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y + 1.0D, zMin, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y + 1.0D, zMax, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y + 1.0D, zMin, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y + 1.0D, zMax, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(x + 1.0D - renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
		}

		// Wall quad at the west edge, with the same layout as the east one but opposite winding in
		// each pair.
		if (topWest) {
			tessellator.addVertexWithUV(x + renderOffset, y + 1.0D, zMin, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(x + renderOffset, y + 1.0D, zMax, straight.getIconUMin(), straight.getIconVMin());
			tessellator.addVertexWithUV(x + renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(x + renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(x + renderOffset, y + 1.0D, zMin, straight.getIconUMin(), straight.getIconVMax());
			tessellator.addVertexWithUV(x + renderOffset, y, zMin, straight.getIconUMax(), straight.getIconVMax());
			tessellator.addVertexWithUV(x + renderOffset, y, zMax, straight.getIconUMax(), straight.getIconVMin());
			tessellator.addVertexWithUV(x + renderOffset, y + 1.0D, zMax, straight.getIconUMin(), straight.getIconVMin());
		}

		// Every path reaches here after drawing at least one floor quad, so the result is always
		// true.
		return true;
	}

	/**
	 * Returns false for every wire, so its item form is not drawn with the 3D block path.
	 */
	@Override
	public boolean shouldItemRender3d() {
		return false;
	}
}
