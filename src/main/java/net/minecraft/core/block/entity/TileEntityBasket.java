package net.minecraft.core.block.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;
import com.mojang.nbt.tags.Tag;

import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.joml.primitives.AABBd;

/** A basket's contents: items that land in it are kept, up to a maximum number of units, one unit per item. */
public class TileEntityBasket extends TileEntity {
	private final List<ItemStack> contents = new ArrayList<>();

	public int getMaxUnits() {
		return 64;
	}

	public int getNumUnitsInside() {
		int units = 0;
		for (ItemStack stack : contents) units += stack.stackSize;
		return units;
	}

	private boolean isFull() {
		return getNumUnitsInside() >= getMaxUnits();
	}

	/** Takes in the items lying on top of the basket, as many as there is room for. */
	@Override
	public void tick() {
		if (worldObj == null || worldObj.isClientSide) return;
		boolean wasFull = isFull();
		for (EntityItem item : worldObj.getEntitiesWithinAABB(EntityItem.class, new AABBd(x, y + 1, z, x + 1, y + 2, z + 1))) {
			int taken = Math.min(getMaxUnits() - getNumUnitsInside(), item.item.stackSize);
			if (taken <= 0) break;
			contents.add(new ItemStack(item.item.getItem(), taken, item.item.getMetadata()));
			item.item.stackSize -= taken;
			if (item.item.stackSize <= 0) worldObj.entities.remove(item);
			setChanged();
		}
		// A full basket gives a signal, so its neighbours are told when it fills.
		if (isFull() != wasFull) notifyBlocksOfNeighborChange();
	}

	@Override
	public void readAdditionalData(@NotNull CompoundTag tag) {
		contents.clear();
		for (Tag<?> item : tag.getList("Items")) {
			ItemStack stack = ItemStack.readItemStackFromNbt((CompoundTag) item);
			if (stack != null) contents.add(stack);
		}
	}

	@Override
	public void writeAdditionalData(@NotNull CompoundTag tag) {
		ListTag items = new ListTag();
		for (ItemStack stack : contents) items.addTag(stack.writeToNBT(new CompoundTag()));
		tag.putList("Items", items);
	}

	public void givePlayerAllItems(@NotNull World world, @NotNull Player player) {
		boolean wasFull = isFull();
		for (ItemStack stack : contents) {
			player.inventory.insertItem(stack, true);
			if (stack.stackSize > 0) player.dropPlayerItem(stack);
		}
		contents.clear();
		setChanged();
		if (wasFull) notifyBlocksOfNeighborChange();
	}

	@Override
	public void dropContents(World world, int x, int y, int z) {
		boolean wasFull = isFull();
		for (ItemStack stack : contents) world.dropItem(x + 0.5, y + 0.5, z + 0.5, stack);
		contents.clear();
		setChanged();
		if (wasFull) notifyBlocksOfNeighborChange();
	}
}
