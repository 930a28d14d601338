// Stand-in for the game engine: something that wears armor in slots of type T.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;

public interface IArmorWearing<T> {
	ItemStack getItemInArmorSlot(T slot);
	void setItemInArmorSlot(T slot, ItemStack item);
	int getNumArmorSlots();
	T getArmorSlotByIndex(int index);
}
