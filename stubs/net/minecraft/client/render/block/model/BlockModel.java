// Stand-in for the game engine: how a block is drawn. The stand-in base draws nothing; it names the block's
// particle texture after the block's key and tints only grass.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

public class BlockModel<T extends BlockLogic> {
	public final Block<T> block;

	public BlockModel(Block<T> block) { this.block = block; }

	public IconCoordinate getParticleTexture(Side side, int meta) { return TextureRegistry.getTexture("minecraft:block/" + block.getKey()); }

	/** The tint index of the block's particles, or -1 for none; grass takes its tint, 0. */
	public int particleColorIndex(WorldSource worldSource, TilePosc tilePos, Side side, int meta) { return block == Blocks.GRASS ? 0 : -1; }
}
