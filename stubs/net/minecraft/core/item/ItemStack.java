// Stand-in for the game engine: a count of one item with its metadata.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;

public class ItemStack {
	private final Item item;
	public int itemID;
	public int stackSize;
	private int metadata;

	public ItemStack(Item item) { this(item, 1, 0); }
	public ItemStack(Item item, int count) { this(item, count, 0); }
	public ItemStack(Item item, int count, int metadata) {
		this.item = item;
		this.itemID = item.id;
		this.stackSize = count;
		this.metadata = metadata;
	}
	public ItemStack(Block<?> block) { this(block.asItem()); }
	public ItemStack(Block<?> block, int count) { this(block.asItem(), count); }
	public ItemStack(Block<?> block, int count, int metadata) { this(block.asItem(), count, metadata); }

	public Item getItem() { return item; }
	public int getMetadata() { return metadata; }
	public void setMetadata(int metadata) { this.metadata = metadata; }
	public int getMaxStackSize() { return item.getItemStackLimit(); }
	public ItemStack copy() { return new ItemStack(item, stackSize, metadata); }

	@Override
	public String toString() { return stackSize + "x" + item + "@" + metadata; }
}
