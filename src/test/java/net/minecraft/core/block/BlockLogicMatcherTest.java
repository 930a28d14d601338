/*
 * Checks the matcher block. Its axis is set when placed, from the placer's look direction or from
 * the side it is placed against. Four ticks after placement it compares the blocks at both ends of
 * its axis and becomes MATCHER_ACTIVE when they match. While active it signals out of its sides
 * but not its ends. Either state drops the idle item, and an improper tool drops nothing.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicMatcherTest {
	private static final TilePos MATCHER = new TilePos(10, 70, 0);

	private static void tick(World world, int ticks) {
		for (int i = 0; i < ticks; i++) world.tick();
	}

	@Test
	void placedAlongTheLookItComparesItsEndsAfterFourTicksAndSignalsSideways() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		// Yaw 270 gives the X axis, so the stones at x 9 and x 11 are its two ends.
		player.yRot = 270;
		world.setBlockType(new TilePos(9, 70, 0), Blocks.STONE);
		world.setBlockType(new TilePos(11, 70, 0), Blocks.STONE);
		world.setBlockType(MATCHER, Blocks.MATCHER);
		Blocks.MATCHER.getLogic().onPlacedByMob(world, MATCHER, Side.TOP, player, 0, 0);
		assertEquals(Axis.X, BlockLogicAxisAligned.metaToAxis(world.getBlockData(MATCHER)));
		// The check is delayed: three ticks leave it idle and the fourth activates it.
		tick(world, 3);
		assertSame(Blocks.MATCHER, world.getBlockType(MATCHER));
		tick(world, 1);
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(MATCHER));
		assertTrue(world.getBlockType(MATCHER).isEmittingSignal(world, MATCHER, Side.NORTH));
		assertFalse(world.getBlockType(MATCHER).isEmittingSignal(world, MATCHER, Side.EAST), "no signal out of the ends");

		// One end becomes glass with notify, and four ticks later the mismatch turns it back to
		// idle.
		world.setBlockTypeNotify(new TilePos(11, 70, 0), Blocks.GLASS);
		tick(world, 4);
		assertSame(Blocks.MATCHER, world.getBlockType(MATCHER));
		// Breaking the active form drops the idle matcher item.
		assertSame(Blocks.MATCHER.asItem(), Blocks.MATCHER_ACTIVE.getLogic()
			.getBreakResult(world, net.minecraft.core.enums.EnumDropCause.PLAYER_BREAK, 0, null)[0].getItem());
		assertNull(Blocks.MATCHER.getLogic().getBreakResult(world, net.minecraft.core.enums.EnumDropCause.IMPROPER_TOOL, 0, null));
	}

	@Test
	void placedAgainstASideItLiesAlongThatSidesAxis() {
		World world = Start.createWorld(1);
		world.setBlockType(MATCHER, Blocks.MATCHER);
		// Placed against the NORTH side, it lies along Z.
		Blocks.MATCHER.getLogic().onPlacedOnSide(world, MATCHER, Side.NORTH, 0, 0);
		assertEquals(Axis.Z, BlockLogicAxisAligned.metaToAxis(world.getBlockData(MATCHER)));
	}
}
