// Stand-in for the game engine: anything that moves in the world, with position and motion.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class Entity {
	public World world;
	public double x, y, z;
	public double xd, yd, zd;
	public float yRot, xRot;

	public Entity(World world) { this.world = world; }

	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
}
