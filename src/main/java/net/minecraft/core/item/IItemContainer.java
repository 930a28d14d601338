package net.minecraft.core.item;

/** An item that leaves a container behind when its contents are used, as a bucket does. */
public interface IItemContainer {
	boolean hasContainerItem(ItemStack stack);

	/** What is left in hand after one use of the stack. */
	ItemStack getContainerItemStack(ItemStack stack);
}
