// Stand-in for the game engine: an item stack lying in the world.
package net.minecraft.core.entity;

import net.minecraft.core.block.entity.TileEntityMesh;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;

public class EntityItem extends Entity {
	public ItemStack item;
	public int pickupDelay = 10;
	/** The mesh pulling this item, and the way it pulls, while one has claimed it. */
	public TileEntityMesh meshSiphoning;
	public Direction siphonDirection = Direction.NONE;

	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		super(world);
		setPos(x, y, z);
		this.item = item;
	}
}
