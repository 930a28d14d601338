// Stand-in for the game engine: the camera, at the eyes of the entity it follows.
package net.minecraft.client.render.camera;

import net.minecraft.core.entity.Mob;

public class EntityCamera {
	public final Mob entity;

	public EntityCamera(Mob entity) { this.entity = entity; }

	public double distanceToSqr(double x, double y, double z) {
		double dx = x - entity.x, dy = y - (entity.y + entity.getHeadHeight()), dz = z - entity.z;
		return dx * dx + dy * dy + dz * dz;
	}
}
