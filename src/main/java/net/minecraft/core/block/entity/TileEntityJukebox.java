package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;

public class TileEntityJukebox extends TileEntity {
	/** Item id of the record being played, 0 when empty. */
	public int record;

	@Override
	public void readAdditionalData(@NotNull CompoundTag tag) {
		record = tag.getInteger("Record");
	}

	@Override
	public void writeAdditionalData(@NotNull CompoundTag tag) {
		if (record > 0) tag.putInt("Record", record);
	}

	/** Throws out the record, if any, and sets the jukebox to empty. */
	@Override
	public void dropContents(@NotNull World world, int x, int y, int z) {
		if (record == 0) return;
		Item item = Item.getItem(record);
		record = 0;
		setChanged();
		if (item != null) world.dropItem(x + 0.5, y + 1.0, z + 0.5, new ItemStack(item));
		if (world.getTileEntity(tilePos) == this) world.setBlockDataNotify(tilePos, 0);
	}
}
