// Stand-in for the game engine: the camera, at the eyes of the entity it follows.
package net.minecraft.client.render.camera;

import net.minecraft.core.entity.Mob;

public class EntityCamera implements ICamera {
	public final Mob entity;

	public EntityCamera(Mob entity) { this.entity = entity; }

	@Override
	public double getX(float partialTick) { return entity.xo + (entity.x - entity.xo) * partialTick; }
	@Override
	public double getY(float partialTick) { return entity.yo + (entity.y - entity.yo) * partialTick + entity.getHeadHeight(); }
	@Override
	public double getZ(float partialTick) { return entity.zo + (entity.z - entity.zo) * partialTick; }

	public double distanceToSqr(double x, double y, double z) {
		double dx = x - entity.x, dy = y - (entity.y + entity.getHeadHeight()), dz = z - entity.z;
		return dx * dx + dy * dy + dz * dz;
	}
}
