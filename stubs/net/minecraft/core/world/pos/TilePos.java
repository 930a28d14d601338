// Stand-in for the game engine: a mutable block position.
package net.minecraft.core.world.pos;

import net.minecraft.core.util.helper.Direction;

public class TilePos implements TilePosc {
	public int x, y, z;

	public TilePos() {}
	public TilePos(int x, int y, int z) { set(x, y, z); }
	public TilePos(double x, double y, double z) { set((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public TilePos(TilePosc p) { set(p); }
	/** The tile an entity stands in. */
	public TilePos(net.minecraft.core.entity.Entity e) { this(e.x, e.y, e.z); }

	public int x() { return x; }
	public int y() { return y; }
	public int z() { return z; }

	public TilePos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
	public TilePos set(TilePosc p) { return set(p.x(), p.y(), p.z()); }
	public TilePos add(Direction d) { return add(d, this); }
	public TilePos sub(Direction d) { return sub(d, this); }
	public TilePos up() { return up(this); }
	public TilePos down() { return down(this); }

	@Override
	public boolean equals(Object o) { return o instanceof TilePosc p && p.x() == x && p.y() == y && p.z() == z; }
	@Override
	public int hashCode() { return (x * 31 + y) * 31 + z; }
	@Override
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
