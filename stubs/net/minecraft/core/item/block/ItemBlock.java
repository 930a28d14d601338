// Stand-in for the game engine: the item form of a block.
package net.minecraft.core.item.block;

import net.minecraft.core.block.Block;
import net.minecraft.core.item.Item;

public class ItemBlock extends Item {
	public final Block<?> block;

	public ItemBlock(Block<?> block) {
		super(block.getKey(), block.id());
		this.block = block;
	}
}
