package net.minecraft.core.block.motion;

import net.minecraft.core.block.entity.TileEntity;

import org.jetbrains.annotations.Nullable;

/** A block thrown out of the world and carried until it lands: its id, data and tile entity. */
public class CarriedBlock {
	public int blockId;
	public int data;
	public @Nullable TileEntity entity;

	public CarriedBlock(int blockId, int data, @Nullable TileEntity entity) {
		this.blockId = blockId;
		this.data = data;
		this.entity = entity;
	}
}
