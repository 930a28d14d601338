// Stand-in for the game engine: where the view is, between ticks, and what it can see.
package net.minecraft.client.render.camera;

import net.minecraft.core.world.pos.TilePos;

import org.joml.primitives.AABBdc;

public interface ICamera {
	/** The view's frustum; the stand-in's sees every box. */
	interface Frustum {
		default boolean isVisible(AABBdc box, float partialTick) { return true; }
	}

	double getX(float partialTick);
	double getY(float partialTick);
	double getZ(float partialTick);

	default TilePos getTilePos(float partialTick) { return new TilePos(getX(partialTick), getY(partialTick), getZ(partialTick)); }
	default Frustum getFrustum() { return new Frustum() {}; }
}
