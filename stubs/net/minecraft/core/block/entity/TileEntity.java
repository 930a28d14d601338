// Stand-in for the game engine: extra state kept by the world for one block position.
package net.minecraft.core.block.entity;

import net.minecraft.core.world.World;

public class TileEntity {
	public World worldObj;
	public int x, y, z;

	public void tick() {}
}
