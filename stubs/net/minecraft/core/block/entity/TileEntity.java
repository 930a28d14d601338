// Stand-in for the game engine: extra state kept by the world for one block position, saved and loaded
// through a tag.
package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class TileEntity {
	public World worldObj;
	public int x, y, z;
	public final TilePos tilePos = new TilePos();
	/** Set when the state changed since the last save. */
	public boolean changed;

	public void tick() {}

	public void setChanged() { changed = true; }

	public void notifyBlocksOfNeighborChange() {
		if (worldObj != null) worldObj.notifyBlocksOfNeighborChange(tilePos, worldObj.getBlockType(tilePos));
	}

	/** Drops what the entity holds; the world calls it when the block is broken. */
	public void dropContents(World world, int x, int y, int z) {}

	public void readAdditionalData(CompoundTag tag) {}
	public void writeAdditionalData(CompoundTag tag) {}

	/** Saves the position and the entity's own data, as the world does when it saves a chunk. */
	public CompoundTag writeToNBT(CompoundTag tag) {
		tag.putInt("x", x);
		tag.putInt("y", y);
		tag.putInt("z", z);
		writeAdditionalData(tag);
		return tag;
	}

	public void readFromNBT(CompoundTag tag) {
		x = tag.getInteger("x");
		y = tag.getInteger("y");
		z = tag.getInteger("z");
		tilePos.set(x, y, z);
		readAdditionalData(tag);
	}

	public Packet getDescriptionPacket() { return null; }
}
