// Stand-in for the game engine: read-only view of a block position, with helpers that write into a destination.
package net.minecraft.core.world.pos;

import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;

import org.joml.Vector3i;
import org.joml.Vector3ic;

public interface TilePosc {
	int x();
	int y();
	int z();

	default Vector3ic vec() { return new Vector3i(x(), y(), z()); }
	default TilePos add(int dx, int dy, int dz, TilePos dest) { return dest.set(x() + dx, y() + dy, z() + dz); }
	default TilePos add(Direction d, TilePos dest) { return add(d.offsetX(), d.offsetY(), d.offsetZ(), dest); }
	default TilePos add(Side s, TilePos dest) { return add(s.direction(), dest); }
	default TilePos sub(Direction d, TilePos dest) { return add(-d.offsetX(), -d.offsetY(), -d.offsetZ(), dest); }
	default TilePos up(TilePos dest) { return add(0, 1, 0, dest); }
	default TilePos down(TilePos dest) { return add(0, -1, 0, dest); }
	default TilePos north(TilePos dest) { return add(Direction.NORTH, dest); }
	default TilePos south(TilePos dest) { return add(Direction.SOUTH, dest); }
	default TilePos west(TilePos dest) { return add(Direction.WEST, dest); }
	default TilePos east(TilePos dest) { return add(Direction.EAST, dest); }
}
