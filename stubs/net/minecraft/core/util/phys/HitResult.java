// Stand-in for the game engine: what a ray cast from a player's eyes hit, a block face or an entity.
package net.minecraft.core.util.phys;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;

public abstract class HitResult {
	public static final class Tile extends HitResult {
		public final TilePos tilePos;
		public final Side side;

		public Tile(TilePos tilePos, Side side) {
			this.tilePos = tilePos;
			this.side = side;
		}
	}

	public static final class Entity extends HitResult {
		public final net.minecraft.core.entity.Entity entity;

		public Entity(net.minecraft.core.entity.Entity entity) { this.entity = entity; }
	}
}
