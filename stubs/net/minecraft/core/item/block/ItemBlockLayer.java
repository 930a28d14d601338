// Stand-in for the game engine: the item that places a layer block.
package net.minecraft.core.item.block;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.item.Item;

public class ItemBlockLayer<T extends BlockLogic> extends Item {
	public final Block<T> block;

	public ItemBlockLayer(Block<T> block) {
		super(block.getKey(), block.id());
		this.block = block;
	}
}
