// Stand-in for the game engine: the six unit directions (and NONE), ids in the engine's order.
package net.minecraft.core.util.helper;

import net.minecraft.core.world.pos.TilePos;

public enum Direction {
	DOWN(0, 0, -1, 0), UP(1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(3, 0, 0, 1), WEST(4, -1, 0, 0), EAST(5, 1, 0, 0), NONE(6, 0, 0, 0);

	public final int id;
	/** The lang key of the direction's name. */
	public final String translationKey = "direction." + name().toLowerCase();
	private final int dx, dy, dz;

	Direction(int id, int dx, int dy, int dz) { this.id = id; this.dx = dx; this.dy = dy; this.dz = dz; }

	public static Direction fromId(int id) { return id >= 0 && id < 6 ? values()[id] : NONE; }
	public int offsetX() { return dx; }
	public int offsetY() { return dy; }
	public int offsetZ() { return dz; }
	public Direction opposite() { return this == NONE ? NONE : values()[id ^ 1]; }
	public Side side() { return Side.fromId(id); }
	public boolean isHorizontal() { return id >= 2 && id < 6; }
	/** 0, 1 or 2 for the x, y or z axis. */
	public Axis axis() { return Axis.values()[componentIndex()]; }
	public int componentIndex() { return dx != 0 ? 0 : dy != 0 ? 1 : 2; }
	public boolean isNegative() { return dx + dy + dz < 0; }
	/** Moves the position by this direction times the scale. */
	public TilePos offsetScaled(TilePos pos, int scale) { return pos.set(pos.x + dx * scale, pos.y + dy * scale, pos.z + dz * scale); }
}
