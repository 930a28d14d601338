// Stand-in for the game engine: a generic model that can face any direction and turn; the stand-in draws it unturned.
package net.minecraft.client.render.block.model.generic;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.useless.dragonfly.data.block.BlockModelData;

public class BlockModelGenericFullyRotatable<T extends BlockLogic> extends BlockModelGeneric<T> {
	public BlockModelGenericFullyRotatable(Block<T> block, BlockModelData data) { super(block, data); }
}
