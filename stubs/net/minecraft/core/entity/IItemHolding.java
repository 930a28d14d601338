// Stand-in for the game engine: something that holds an item in its hand.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;

public interface IItemHolding {
	ItemStack getHeldItem();
	void setHeldItem(ItemStack item);
	boolean isLeftHanded();
}
