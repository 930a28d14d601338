// Stand-in for the game engine: the conduit block's logic; only its packing of block event data is used here.
package net.minecraft.core.block;

import net.minecraft.core.util.helper.Direction;

public final class BlockLogicConduit {
	/** Packs a direction (7 for none) and a strength into the data of a conduit block event. */
	public static int packEventConduitData(Direction direction, int strength) {
		return (direction == null ? 7 : direction.id) | strength << 3;
	}

	private BlockLogicConduit() {}
}
