// Stand-in for the game engine: one slot of a container, at its place on the screen, holding one stack or none.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.item.ItemStack;

public class Slot {
	public final int index;
	public final int x, y;
	private ItemStack stack;

	public Slot(int index, int x, int y) {
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public ItemStack getItemStack() { return stack; }
	public void setItemStack(ItemStack stack) { this.stack = stack; }
	public boolean mayPlace(ItemStack stack) { return true; }
	/** Whether items may be spread over this slot by dragging and gathered from it by a double click. */
	public boolean enableDragAndPickup() { return true; }
}
