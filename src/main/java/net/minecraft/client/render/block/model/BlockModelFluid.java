/*
 * Builds the geometry for one fluid tile. render first asks shouldSideBeRendered which of the six
 * faces are exposed. It then samples the fluid height at the four top corners and emits a top
 * quad, an optional bottom face, and up to four side quads whose upper edges follow those corner
 * heights. The top is either a rotated flowing texture with a computed normal or a flat still
 * texture, and nether water gets an extra bubble overlay. The scratch vectors, random and the
 * queryPos passed through helpers are reused by each call.
 */
package net.minecraft.client.render.block.model;

import java.util.Random;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicFluid;
import net.minecraft.core.block.BlockLogicFluidFlowing;
import net.minecraft.core.block.FluidWater;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3d;
import org.joml.primitives.AABBdc;

public class BlockModelFluid<T extends BlockLogicFluid> extends BlockModelStandard<T> {
	/**
	 * Reseeded from the tile position before each use, so a given tile always picks the same
	 * bubble orientation.
	 */
	public final Random random = new Random();
	public final IconCoordinate flowing;
	public final IconCoordinate still;
	public final IconCoordinate bubbles;

	public BlockModelFluid(Block<T> block, @NotNull String still, @NotNull String flowing) {
		super(block);
		this.still = TextureRegistry.getTexture(still);
		this.flowing = TextureRegistry.getTexture(flowing);
		this.bubbles = TextureRegistry.getTexture("minecraft:block/fluid/water/overlay_boiling");
		// Flowing logic shows the flowing texture on every face except the top. Other fluid logic
		// shows the still texture on top and bottom and the flowing texture on the four sides.
		if (block.getLogic() instanceof BlockLogicFluidFlowing) {
			setAllTextures(this.flowing);
			setTex(this.still, Side.TOP);
		} else {
			setTex(this.still, Side.TOP, Side.BOTTOM);
			setTex(this.flowing, Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST);
		}
	}

	/**
	 * Scratch vectors for the sloped top's normal; they are overwritten on every render call
	 * rather than allocated.
	 */
	@NotNull
	private final Vector3d br = new Vector3d();
	@NotNull
	private final Vector3d bl = new Vector3d();
	@NotNull
	private final Vector3d tr = new Vector3d();
	@NotNull
	private final Vector3d edgeA = new Vector3d();
	@NotNull
	private final Vector3d edgeB = new Vector3d();
	@NotNull
	private final Vector3d norm = new Vector3d();

	@Override
	public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
		// Fetched once so it can be restored after the bubble overlay changes the tint.
		int color = BlockColorDispatcher.getInstance().getDispatch(block).getWorldColor(worldSource, tilePos, 0);
		tessellator.setColor1i(color);
		// A single mutable position receives the result of each up/down/north/add call. Each query
		// overwrites it, so every result must be consumed before the next query is made.
		TilePos queryPos = new TilePos();
		final int x = tilePos.x();
		final int y = tilePos.y();
		final int z = tilePos.z();
		final AABBdc bounds = block.getBoundsFromState(worldSource, tilePos);
		boolean renderTop = this.shouldSideBeRendered(worldSource, bounds, tilePos.up(queryPos), Side.TOP);
		boolean renderBottom = this.shouldSideBeRendered(worldSource, bounds, tilePos.down(queryPos), Side.BOTTOM);
		boolean[] sideRenderFlags = new boolean[]{
			shouldSideBeRendered(worldSource, bounds, tilePos.north(queryPos), Side.NORTH),
			shouldSideBeRendered(worldSource, bounds, tilePos.south(queryPos), Side.SOUTH),
			shouldSideBeRendered(worldSource, bounds, tilePos.west(queryPos), Side.WEST),
			shouldSideBeRendered(worldSource, bounds, tilePos.east(queryPos), Side.EAST)
		};
		// With no exposed face nothing is emitted, and false is returned.
		if (!renderTop && !renderBottom && !sideRenderFlags[0] && !sideRenderFlags[1] && !sideRenderFlags[2] && !sideRenderFlags[3]) {
			return false;
		} else {
			boolean didRender = false;
			// Lifts the bottom face slightly above the tile floor.
			float yOff = 0.001F;
			int meta = worldSource.getBlockData(tilePos);
			// Heights for the four top corners: h at (x,z), hs at (x,z+1), hes at (x+1,z+1) and he
			// at (x+1,z), taken from the tile itself and its +z, +x+z and +x neighbours.
			float h = this.block.getLogic().getFluidHeight(worldSource, tilePos);
			float hs = this.block.getLogic().getFluidHeight(worldSource, tilePos.add(0, 0, 1, queryPos));
			float hes = this.block.getLogic().getFluidHeight(worldSource, tilePos.add(1, 0, 1, queryPos));
			float he = this.block.getLogic().getFluidHeight(worldSource, tilePos.add(1, 0, 0, queryPos));
			if (this.renderBlocks.renderAllFaces || renderTop) {
				didRender = true;
				IconCoordinate tex = getBlockTextureFromSideAndMetadata(Side.TOP, meta);
				// A value of -999 or lower means there is no slope. The still top texture is kept
				// and rotation becomes 0. Any real angle switches to the north-side texture, which
				// is the flowing one for both fluid kinds.
				float rotation = (float) this.block.getLogic().getSlopeAngle(worldSource, tilePos);
				if (rotation > -999.0F) {
					tex = getBlockTextureFromSideAndMetadata(Side.NORTH, meta);
				} else {
					rotation = 0.0F;
				}

				// The cast requires the passed position to be a TilePos instance; any other
				// TilePosc implementation throws ClassCastException here.
				byte lightNW = this.getFluidVertexLight(worldSource, (TilePos) tilePos, -1, -1, queryPos);
				byte lightSW = this.getFluidVertexLight(worldSource, (TilePos) tilePos, -1, 1, queryPos);
				byte lightSE = this.getFluidVertexLight(worldSource, (TilePos) tilePos, 1, 1, queryPos);
				byte lightNE = this.getFluidVertexLight(worldSource, (TilePos) tilePos, 1, -1, queryPos);
				if (tex == flowing) {
					// The angle is offset by a quarter turn. With rotation 0, cos is 0 and sin is
					// 1, so the first vertex gets U = 0 + 0.25 + 0.5 = 0.75 and V = -0.25 + 0 +
					// 0.5 = 0.25. Each corner samples a half-size window centred on the icon,
					// turned by the slope angle.
					final float cos = org.joml.Math.cos(-rotation + (float) Math.PI / 2F);
					final float sin = org.joml.Math.sin(-rotation + (float) Math.PI / 2F);

					// The normal comes from three corners: edgeA = NW - SW and edgeB = SE - SW,
					// then norm = edgeB x edgeA. For a flat surface edgeA = (0,0,-1) and edgeB =
					// (1,0,0), which gives (0,1,0), straight up.
					br.set(x, y + h, z);
					bl.set(x, y + hs, z + 1);
					tr.set(x + 1, y + hes, z + 1);
					br.sub(bl, edgeA);
					tr.sub(bl, edgeB);
					edgeB.cross(edgeA, norm).normalize();
					tessellator.setNormal(norm);
					tessellator.setLightmapCoord1i(lightNW);
					tessellator.addVertexWithUV(x,     y + h,   z,     tex.getSubIconU(-0.25 * cos - -0.25 * sin + 0.5), tex.getSubIconV(-0.25 * sin + -0.25 * cos + 0.5));
					tessellator.setLightmapCoord1i(lightSW);
					tessellator.addVertexWithUV(x,     y + hs,  z + 1, tex.getSubIconU(-0.25 * cos - 0.25 * sin + 0.5), tex.getSubIconV(-0.25 * sin + 0.25 * cos + 0.5));
					tessellator.setLightmapCoord1i(lightSE);
					tessellator.addVertexWithUV(x + 1, y + hes, z + 1, tex.getSubIconU(0.25 * cos - 0.25 * sin + 0.5), tex.getSubIconV(0.25 * sin + 0.25 * cos + 0.5));
					tessellator.setLightmapCoord1i(lightNE);
					tessellator.addVertexWithUV(x + 1, y + he,  z,     tex.getSubIconU(0.25 * cos - -0.25 * sin + 0.5), tex.getSubIconV(0.25 * sin + -0.25 * cos + 0.5));
				} else {
					tessellator.setNormal(0, 1, 0);
					tessellator.setLightmapCoord1i(lightNW);
					tessellator.addVertexWithUV(x,     y + h,   z,     tex.getIconUMin(), tex.getIconVMax());
					tessellator.setLightmapCoord1i(lightSW);
					tessellator.addVertexWithUV(x,     y + hs,  z + 1, tex.getIconUMax(), tex.getIconVMax());
					tessellator.setLightmapCoord1i(lightSE);
					tessellator.addVertexWithUV(x + 1, y + hes, z + 1, tex.getIconUMax(), tex.getIconVMin());
					tessellator.setLightmapCoord1i(lightNE);
					tessellator.addVertexWithUV(x + 1, y + he,  z, tex.getIconUMin(), tex.getIconVMin());
					// Water in a nether-tagged world gets a second quad over the same corners,
					// textured with the boiling overlay.
					if (worldSource.getWorldType().hasTag(WorldTypeTags.NETHER) && block.getLogic().fluid instanceof FluidWater) {
						if (GameSettings.BIOME_WATER.value) {
							// Each channel is scaled to three quarters, and red is raised by 63.
							// White 255 becomes 254, 191, 191 with integer division.
							tessellator.setColorOpaque3i(
								Color.redFromInt(color) * 3 / 4 + 63,
								Color.greenFromInt(color) * 3 / 4 + 0,
								Color.blueFromInt(color) * 3 / 4 + 0
							);
						} else {
							tessellator.setColorOpaque3i(200, 85, 85);
						}
						// The four cases rotate the overlay's UV corners by quarter turns. Seeding
						// from the position keeps the chosen rotation stable across rebuilds of
						// the same tile.
						random.setSeed(getPositionalSeed(tilePos));
						switch (random.nextInt(4)) {
							case 0:
								tessellator.addVertexWithUV(x, y + h, z, bubbles.getIconUMin(), bubbles.getIconVMax());
								tessellator.addVertexWithUV(x, y + hs, z + 1, bubbles.getIconUMax(), bubbles.getIconVMax());
								tessellator.addVertexWithUV(x + 1, y + hes, z + 1, bubbles.getIconUMax(), bubbles.getIconVMin());
								tessellator.addVertexWithUV(x + 1, y + he, z, bubbles.getIconUMin(), bubbles.getIconVMin());
								break;
							case 1:
								tessellator.addVertexWithUV(x, y + h, z, bubbles.getIconUMin(), bubbles.getIconVMin());
								tessellator.addVertexWithUV(x, y + hs, z + 1, bubbles.getIconUMin(), bubbles.getIconVMax());
								tessellator.addVertexWithUV(x + 1, y + hes, z + 1, bubbles.getIconUMax(), bubbles.getIconVMax());
								tessellator.addVertexWithUV(x + 1, y + he, z, bubbles.getIconUMax(), bubbles.getIconVMin());
								break;
							case 2:
								tessellator.addVertexWithUV(x, y + h, z, bubbles.getIconUMax(), bubbles.getIconVMin());
								tessellator.addVertexWithUV(x, y + hs, z + 1, bubbles.getIconUMin(), bubbles.getIconVMin());
								tessellator.addVertexWithUV(x + 1, y + hes, z + 1, bubbles.getIconUMin(), bubbles.getIconVMax());
								tessellator.addVertexWithUV(x + 1, y + he, z, bubbles.getIconUMax(), bubbles.getIconVMax());
								break;
							case 3:
								tessellator.addVertexWithUV(x, y + h, z, bubbles.getIconUMax(), bubbles.getIconVMax());
								tessellator.addVertexWithUV(x, y + hs, z + 1, bubbles.getIconUMax(), bubbles.getIconVMin());
								tessellator.addVertexWithUV(x + 1, y + hes, z + 1, bubbles.getIconUMin(), bubbles.getIconVMin());
								tessellator.addVertexWithUV(x + 1, y + he, z, bubbles.getIconUMin(), bubbles.getIconVMax());
						}
						// Restores the block colour so the bottom and side faces are not drawn
						// with the red tint.
						tessellator.setColor1i(color);
					}
				}
			}
			if (this.renderBlocks.renderAllFaces || renderBottom) {
				// The bottom face is lit from the tile below. It always uses the top texture for
				// metadata 0 and is placed at y + yOff.
				tessellator.setLightmapCoord1i(this.block.getLightIndex(worldSource, tilePos.down(queryPos)));
				tessellator.setNormal(0, -1, 0);
				this.renderBlocks.renderBottomFace(tessellator, bounds, x, y + yOff, z, this.getBlockTextureFromSideAndMetadata(Side.TOP, 0));
				didRender = true;
			}
			// Holds the neighbour each side faces, used only to sample that side's light.
			TilePos posB = new TilePos(0, 0, 0);
			// Side index order is north (-z), south (+z), west (-x), east (+x), matching
			// sideRenderFlags. The texture is looked up through Side.fromId(side + 2).
			for (int side = 0; side < 4; ++side) {
				posB.set(x, y, z);
				switch (side) {
					case 0:
						posB.set(x, y, z - 1);
						break;
					case 1:
						posB.set(x, y, z + 1);
						break;
					case 2:
						posB.set(x - 1, y, z);
						break;
					case 3:
						posB.set(x + 1, y, z);
						break;
				}
				IconCoordinate texture = getBlockTextureFromSideAndMetadata(Side.fromId(side + 2), meta);
				if (this.renderBlocks.renderAllFaces || sideRenderFlags[side]) {
					float heightA;
					float heightB;
					float x1;
					float x2;
					float z1;
					float z2;
					// Each side takes the two corner heights along its edge, ordered to fix the
					// quad's winding. Its x/z coordinates are pulled 0.0001 inward so the face
					// lies just inside the tile.
					switch (side) {
						case 0:
							heightA = h;
							heightB = he;
							x1 = x + 0.0001F;
							x2 = x + 1 - 0.0001F;
							z1 = z + 0.0001F;
							z2 = z + 0.0001F;
							break;
						case 1:
							heightA = hes;
							heightB = hs;
							x1 = x + 1 - 0.0001F;
							x2 = x + 0.0001F;
							z1 = z + 1 - 0.0001F;
							z2 = z + 1 - 0.0001F;
							break;
						case 2:
							heightA = hs;
							heightB = h;
							x1 = x + 0.0001F;
							x2 = x + 0.0001F;
							z1 = z + 1 - 0.0001F;
							z2 = z + 0.0001F;
							break;
						default:
							heightA = he;
							heightB = hes;
							x1 = x + 1 - 0.0001F;
							x2 = x + 1 - 0.0001F;
							z1 = z + 0.0001F;
							z2 = z + 1 - 0.0001F;
					}
					didRender = true;
					// U spans the left half of the icon. V runs from 0.5 - height/2 down to 0.5,
					// so a full height of 1 maps to V 0..0.5, and a height of 0.5 maps to
					// 0.25..0.5, keeping the texture unstretched.
					final double u1 = texture.getSubIconU(0.0);
					final double u2 = texture.getSubIconU(0.5);
					final double v1 = texture.getSubIconV(0.5F - heightA / 2.0F);
					final double v2 = texture.getSubIconV(0.5F - heightB / 2.0F);
					final double v3 = texture.getSubIconV(0.5);
					// Side faces take their light from the neighbour they face, not from the fluid
					// tile.
					tessellator.setLightmapCoord1i(this.block.getLightIndex(worldSource, posB));
					switch (side) {
						case 0:
							tessellator.setNormal(0, 0, -1);
					break;
						case 1:
							tessellator.setNormal(0, 0, 1);
					break;
						case 2:
							tessellator.setNormal(-1, 0, 0);
					break;
						case 3:
							tessellator.setNormal(1, 0, 0);
							break;
					}
					tessellator.addVertexWithUV(x1, y + heightA, z1, u1, v1);
					tessellator.addVertexWithUV(x2, y + heightB, z2, u2, v2);
					tessellator.addVertexWithUV(x2, y, z2, u2, v3);
					tessellator.addVertexWithUV(x1, y, z1, u1, v3);
				}
			}
			// Leaves the tessellator normal pointing up for whatever is drawn after this tile.
			tessellator.setNormal(0, 1, 0);
			return didRender;
		}
	}

	@Override
	public boolean shouldItemRender3d() {
		return false;
	}

	@Override
	public boolean shouldSideBeRendered(@NotNull WorldSource source, @NotNull AABBdc bounds, @NotNull TilePosc tilePos, @NotNull Side side) {
		Material material = source.getBlockMaterial(tilePos);
		if (material == this.block.getMaterial()) {
			return false;
		} else if (material == Materials.ICE) {
			return true;
		} else if (side == Side.TOP) {
			return true;
		} else {
			return super.shouldSideBeRendered(source, bounds, tilePos, side);
		}
	}

	/**
	 * Light for one top corner is the maximum of the tile above and the three tiles above the
	 * diagonal corner. For dx = -1, dz = -1 it samples offsets (0,1,0), (-1,1,0), (0,1,-1) and
	 * (-1,1,-1), overwriting queryPos each time.
	 */
	private byte getFluidVertexLight(WorldSource world, TilePos center, int dx, int dz, TilePos queryPos) {
		byte l1 = this.block.getLightIndex(world, center.up(queryPos));
		byte l2 = this.block.getLightIndex(world, center.add(dx, 1, 0, queryPos));
		byte l3 = this.block.getLightIndex(world, center.add(0, 1, dz, queryPos));
		byte l4 = this.block.getLightIndex(world, center.add(dx, 1, dz, queryPos));
		byte max1 = LightIndexHelper.max(l1, l2);
		byte max2 = LightIndexHelper.max(l3, l4);
		return LightIndexHelper.max(max1, max2);
	}
}
