// Stand-in for the game engine: anything that moves in the world, with position and motion.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class Entity {
	public World world;
	public double x, y, z;
	/** The position and yaw at the previous tick, for drawing between ticks. */
	public double xo, yo, zo;
	public float yRotO;
	public double xd, yd, zd;
	public float yRot, xRot;

	public Entity(World world) { this.world = world; }

	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	/** Keeps the current position and yaw as the previous ones, at the start of a tick. */
	public void tick() { xo = x; yo = y; zo = z; yRotO = yRot; }
}
