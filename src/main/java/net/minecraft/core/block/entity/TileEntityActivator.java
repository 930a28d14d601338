package net.minecraft.core.block.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An activator's inventory: slots that can each be locked against items being put in or taken out. */
public class TileEntityActivator extends TileEntity {
	private final ItemStack[] contents = new ItemStack[9];
	private final boolean[] lockedSlots = new boolean[contents.length];

	public int getContainerSize() {
		return contents.length;
	}

	public boolean locked(int slot) {
		return lockedSlots[slot];
	}

	public void setLocked(int slot, boolean locked) {
		lockedSlots[slot] = locked;
		setChanged();
	}

	@Nullable
	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, @Nullable ItemStack stack) {
		contents[slot] = stack != null && stack.stackSize <= 0 ? null : stack;
		setChanged();
	}

	/**
	 * Acts on the block in front, in the given direction, as the activator block does when it gets a signal: the
	 * first item held is used on it, and an empty activator interacts with the block itself.
	 */
	public void activate(@NotNull Direction direction) {
		TilePos front = tilePos.add(direction, new TilePos());
		for (int slot = 0; slot < contents.length; slot++) {
			ItemStack stack = contents[slot];
			if (stack == null) continue;
			stack.getItem().onUseByActivator(stack, worldObj, this, worldObj.rand, front, direction, 0.5, 0.5, 0.5);
			setItem(slot, stack);
			return;
		}
		worldObj.getBlockType(front).getLogic().onActivatorInteracted(worldObj, front, this, direction);
	}
}
