// Stand-in for the game engine: the player's inventory slots.
package net.minecraft.core.player.inventory;

import net.minecraft.core.item.ItemStack;

public class InventoryPlayer {
	private final ItemStack[] mainInventory = new ItemStack[36];

	/** The selected hotbar slot. */
	public int currentItem;

	public int getCurrentSlot() { return currentItem; }

	/** The worn armour, one per body slot. */
	public final ItemStack[] armorInventory = new ItemStack[4];

	public ItemStack armorItemInSlot(net.minecraft.core.enums.HumanArmorShape shape) { return armorInventory[shape.getSlotIndex()]; }

	/** The stack held on the mouse cursor in a container screen. */
	private ItemStack heldItemStack;

	public ItemStack getHeldItemStack() { return heldItemStack; }
	public void setHeldItemStack(ItemStack stack) { heldItemStack = stack; }
	public int getContainerSize() { return mainInventory.length; }
	public ItemStack getItem(int slot) { return mainInventory[slot]; }
	public void setItem(int slot, ItemStack stack) { mainInventory[slot] = stack; }

	/** Moves what fits of the stack into the slots, topping up equal stacks first; the rest stays in the stack. */
	public void insertItem(ItemStack stack, boolean mergeFirst) {
		for (int pass = mergeFirst ? 0 : 1; pass < 2 && stack.stackSize > 0; pass++) {
			for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
				ItemStack slot = mainInventory[i];
				if (pass == 1 && slot == null) {
					mainInventory[i] = stack.copy();
					stack.stackSize = 0;
				} else if (pass == 0 && slot != null && slot.getItem() == stack.getItem() && slot.getMetadata() == stack.getMetadata()) {
					int moved = Math.min(stack.stackSize, slot.getMaxStackSize() - slot.stackSize);
					slot.stackSize += moved;
					stack.stackSize -= moved;
				}
			}
		}
	}
}
