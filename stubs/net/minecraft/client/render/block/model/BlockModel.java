// Stand-in for the game engine: how a block is drawn. The base draws nothing, names the block's particle texture
// after the block's key, tints only grass, and culls a face against an opaque neighbour.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.primitives.AABBdc;
import org.useless.dragonfly.DisplayPos;

public class BlockModel<T extends BlockLogic> {
	public final Block<T> block;
	public final RenderBlocks renderBlocks = new RenderBlocks();

	public BlockModel(Block<T> block) { this.block = block; }

	public boolean render(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos) { return false; }
	public boolean renderNoCulling(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos) { return render(tessellator, worldSource, tilePos); }
	public boolean renderWithOverrideTexture(TessellatorGeneral tessellator, WorldSource worldSource, TilePosc tilePos, IconCoordinate overrideTexture) { return render(tessellator, worldSource, tilePos); }
	public void renderStandalone(TessellatorGeneral tessellator, int metadata, byte lightIndex) {}
	public boolean shouldItemRender3d() { return true; }
	public DisplayPos getItemDisplayPos(String id) { return new DisplayPos(id, 0, 0, 0, 1); }

	public IconCoordinate getParticleTexture(Side side, int meta) { return TextureRegistry.getTexture("minecraft:block/" + block.getKey()); }
	public IconCoordinate getOverlayTexture(int meta) { return TextureRegistry.getTexture("minecraft:block/" + block.getKey() + "_overlay"); }

	/** The tint index of the block's particles, or -1 for none; grass takes its tint, 0. */
	public int particleColorIndex(WorldSource worldSource, TilePosc tilePos, Side side, int meta) { return block == Blocks.GRASS ? 0 : -1; }

	/** Whether the face toward the direction is hidden, here by an opaque neighbour. */
	public boolean cullSide(WorldSource worldSource, TilePosc blockPos, Direction direction) {
		return direction != null && worldSource.isBlockOpaqueCube(blockPos.add(direction, new TilePos()));
	}

	/** Whether the face toward the neighbour at tilePos is drawn: not against an opaque cube. */
	public boolean shouldSideBeRendered(WorldSource source, AABBdc bounds, TilePosc tilePos, Side side) {
		return !source.isBlockOpaqueCube(tilePos);
	}

	/** A seed fixed for the position, for choices that must not change from frame to frame. */
	public long getPositionalSeed(TilePosc tilePos) {
		return (long) tilePos.x() * 3129871L ^ (long) tilePos.z() * 116129781L ^ (long) tilePos.y();
	}
}
