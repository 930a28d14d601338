// Stand-in for the game engine: a count of one item with its metadata.
package net.minecraft.core.item;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;

public class ItemStack {
	private final Item item;
	public int itemID;
	public int stackSize;
	private int metadata;
	private CompoundTag data;

	public ItemStack(Item item) { this(item, 1, 0); }
	public ItemStack(Item item, int count) { this(item, count, 0); }
	public ItemStack(Item item, int count, int metadata, CompoundTag data) {
		this(item, count, metadata);
		this.data = data;
	}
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
	public int getMaxDamage() { return item.getMaxDamage(); }
	/** The wear, kept as the metadata of a wearing item. */
	public int getItemDamageForDisplay() { return metadata; }
	public String getDisplayName() { return net.minecraft.core.lang.I18n.getInstance().translateKey(item.getKey() + ".name"); }
	public int getMetadata() { return metadata; }
	public void setMetadata(int metadata) { this.metadata = metadata; }
	/** The stack's own data, created empty when first asked for. */
	public CompoundTag getData() {
		if (data == null) data = new CompoundTag();
		return data;
	}
	/** Uses up one of the stack, unless the player's game mode keeps blocks (with no player, as from an activator, it is used up); false when the stack is empty. */
	/** Whether the two stacks are of one item and metadata, so they can merge. */
	public boolean canStackWith(ItemStack other) { return other != null && other.item == item && other.metadata == metadata; }

	public boolean consumeItem(Player player) {
		if (stackSize <= 0) return false;
		if (player == null || player.getGamemode().hasBlockConsumption()) stackSize--;
		return true;
	}
	public int getMaxStackSize() { return item.getItemStackLimit(this); }
	/** Saves id, count and metadata into the tag and returns it. */
	public CompoundTag writeToNBT(CompoundTag tag) {
		tag.putInt("id", itemID);
		tag.putInt("Count", stackSize);
		tag.putInt("Damage", metadata);
		return tag;
	}

	/** The stack a tag holds, or null when its id names no item. */
	public static ItemStack readItemStackFromNbt(CompoundTag tag) {
		Item item = Item.getItem(tag.getInteger("id"));
		return item == null || !tag.containsKey("id") ? null : new ItemStack(item, tag.getInteger("Count"), tag.getInteger("Damage"));
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, stackSize, metadata);
		if (data != null) copy.getData().getValue().putAll(data.getValue());
		return copy;
	}

	@Override
	public String toString() { return stackSize + "x" + item + "@" + metadata; }
}
