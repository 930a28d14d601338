// Stand-in for the game engine: the wire network's helpers; here only its list of the six directions.
package net.minecraft.core.current.wire;

import net.minecraft.core.util.helper.Direction;

public class WireHandler {
	public static class Directions {
		public static final Direction[] ALL = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
	}
}
