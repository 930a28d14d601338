// Stand-in for the game engine: a generic model that can face any of six directions, kept in the data; the stand-in draws it unturned.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.useless.dragonfly.data.block.BlockModelData;

public class BlockModelGenericVeryRotatable<T extends BlockLogic> extends BlockModelGeneric<T> {
	public BlockModelGenericVeryRotatable(Block<T> block, BlockModelData data) { super(block, data); }
}
