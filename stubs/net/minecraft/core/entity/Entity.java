// Stand-in for the game engine: anything that moves in the world, with position and motion.
package net.minecraft.core.entity;

import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class Entity {
	public World world;
	public double x, y, z;
	/** The position and yaw at the previous tick, for drawing between ticks. */
	public double xo, yo, zo;
	public float yRotO;
	public double xd, yd, zd;
	public float yRot, xRot;
	public int health = 20;
	public int remainingFireTicks;
	/** Breath left under water, out of MAX_AIR ticks. */
	public static final int MAX_AIR = 300;
	public int air = MAX_AIR;
	/** What the entity rides, or null. */
	public Entity ridingEntity;

	public Entity(World world) { this.world = world; }

	/** Whether the block at the entity's position is water. */
	public boolean isInWater() { return world.getBlockType(new TilePos(x, y, z)).hasTag(BlockTags.IS_WATER); }

	public double distanceToSqr(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	/** Takes the damage from the health; returns whether it hurt. */
	public boolean hurt(Entity attacker, int damage, DamageType type) {
		health -= damage;
		return damage > 0;
	}

	/** Throws the entity: its motion becomes the given one. */
	public void fling(double xd, double yd, double zd, float power) {
		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
	}

	/** Keeps the current position and yaw as the previous ones, at the start of a tick. */
	public void tick() { xo = x; yo = y; zo = z; yRotO = yRot; }
}
