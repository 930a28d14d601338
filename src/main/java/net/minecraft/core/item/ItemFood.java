package net.minecraft.core.item;

import org.jetbrains.annotations.NotNull;

/** An item that heals when eaten: a heal amount, restored one point per so many ticks. */
public class ItemFood extends Item {
	protected final int healAmount;
	protected final int ticksPerHeal;
	/** Whether tamed animals take it as their favourite food. */
	public final boolean isFavouriteFood;

	public ItemFood(@NotNull String name, @NotNull String namespaceId, int id, int healAmount, int ticksPerHeal, boolean isFavouriteFood, int maxStackSize) {
		super(name, namespaceId, id);
		this.healAmount = healAmount;
		this.ticksPerHeal = ticksPerHeal;
		this.isFavouriteFood = isFavouriteFood;
		this.maxStackSize = maxStackSize;
	}

	public int getHealAmount(ItemStack itemStack) {
		return healAmount;
	}

	public int getTicksPerHeal(ItemStack itemStack) {
		return ticksPerHeal;
	}
}
