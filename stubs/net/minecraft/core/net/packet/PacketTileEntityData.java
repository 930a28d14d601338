// Stand-in for the game engine: carries a block entity's saved tag to the clients.
package net.minecraft.core.net.packet;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.block.entity.TileEntity;

public class PacketTileEntityData extends Packet {
	public final CompoundTag tag;

	public PacketTileEntityData(TileEntity tileEntity) {
		this.tag = tileEntity.writeToNBT(new CompoundTag());
	}
}
