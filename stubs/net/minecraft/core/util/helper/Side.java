// Stand-in for the game engine: the six faces of a block, ids matching Direction.
package net.minecraft.core.util.helper;

public enum Side {
	BOTTOM, TOP, NORTH, SOUTH, WEST, EAST;

	public final int id = ordinal();
	public final Direction direction = Direction.fromId(ordinal());

	public static Side fromId(int id) { return values()[id]; }
	public Direction direction() { return direction; }
	public Side opposite() { return values()[ordinal() ^ 1]; }
	public boolean isHorizontal() { return ordinal() >= 2; }
	public Axis axis() { return direction.axis(); }
	public int getId() { return ordinal(); }
	public int offsetX() { return direction().offsetX(); }
	public int offsetY() { return direction().offsetY(); }
	public int offsetZ() { return direction().offsetZ(); }
}
