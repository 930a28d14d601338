// Stand-in for the game engine: a living entity.
package net.minecraft.core.entity;

import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Mob extends Entity {
	public Mob(World world) { super(world); }

	public float getHeadHeight() { return 1.62F; }

	/** The horizontal direction the mob faces, from its yaw: 0 south, 90 west, 180 north, 270 east. */
	public Direction getHorizontalPlacementDirection(Side side) {
		int quarter = Math.floorMod(Math.round(yRot / 90.0f), 4);
		return new Direction[]{Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[quarter];
	}

	/** The direction the mob looks in: up or down when its pitch is steeper than 45 degrees, else horizontal. */
	public Direction getPlacementDirection(Side side, PlacementMode mode) {
		if (xRot > 45) return Direction.DOWN;
		if (xRot < -45) return Direction.UP;
		return getHorizontalPlacementDirection(side);
	}
}
