/*
 * Tests the pumpkin's rotatable logic by reading its stored block data back through
 * getDirectionFromMeta after each placement path and after setDefaultDirection. Each test builds a
 * fresh start world, so placements and neighbours never carry over from one test to the next.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicRotatableTest {
	/**
	 * A fixed tile one step west and north of the origin, so the stone later set at x=0 sits on
	 * its east side.
	 */
	private static final TilePos POS = new TilePos(-1, 64, -1);

	@Test
	void facesThePlacingPlayerOrTheClickedSide() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		// A yaw of 90 must come out as EAST once onPlacedByMob has run.
		player.yRot = 90;
		world.setBlockType(POS, Blocks.PUMPKIN);
		Blocks.PUMPKIN.getLogic().onPlacedByMob(world, POS, Side.TOP, player, 0, 0);
		assertEquals(Direction.EAST, BlockLogicRotatable.getDirectionFromMeta(world.getBlockData(POS)));

		Blocks.PUMPKIN.getLogic().onPlacedOnSide(world, POS, Side.WEST, 0, 0);
		assertEquals(Direction.WEST, BlockLogicRotatable.getDirectionFromMeta(world.getBlockData(POS)));
		// A TOP side gives no horizontal facing; the assertion pins SOUTH as the result in that
		// case.
		Blocks.PUMPKIN.getLogic().onPlacedOnSide(world, POS, Side.TOP, 0, 0);
		assertEquals(Direction.SOUTH, BlockLogicRotatable.getDirectionFromMeta(world.getBlockData(POS)));
	}

	@Test
	void defaultDirectionTurnsAwayFromASolidNeighbourAndMatchingIgnoresIt() {
		World world = Start.createWorld(1);
		// The 8 is an extra bit OR-ed onto the direction id, and setDefaultDirection must change
		// only the direction and leave that bit set.
		world.setBlockTypeData(POS, Blocks.PUMPKIN, 8 | Direction.SOUTH.id);
		world.setBlockType(new TilePos(0, 64, -1), Blocks.STONE);
		BlockLogicRotatable.setDefaultDirection(world, POS);
		assertEquals(8 | Direction.WEST.id, world.getBlockData(POS), "upper bits are kept");

		TilePos other = new TilePos(-1, 64, 0);
		world.setBlockTypeData(other, Blocks.PUMPKIN, 8 | Direction.NORTH.id);
		// Both pumpkins carry bit 8 but face different ways, and they still count as equivalent;
		// clearing the bit on the other one makes them differ.
		assertTrue(Blocks.PUMPKIN.getLogic().isEquivalent(world, POS, other));
		world.setBlockData(other, Direction.NORTH.id);
		assertFalse(Blocks.PUMPKIN.getLogic().isEquivalent(world, POS, other));
	}
}
