// Stand-in for the game engine: a block that faces any of six directions, kept in the low three bits of its data.
package net.minecraft.core.block;

import net.minecraft.core.util.helper.Direction;

public final class BlockLogicVeryRotatable {
	public static Direction metaToDirection(int meta) { return Direction.fromId(meta & 7); }

	private BlockLogicVeryRotatable() {}
}
