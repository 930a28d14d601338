/*
 * Builds rubyglass growths with place(), which copies a player's placement steps. Each block's
 * data is a STATE_ constant OR'd with the id of the side it grew from. The tests check bounds and
 * collision, growth into bottom and top parts, falling back to a bud, straightening along the
 * axis, and breaking when the backing block is removed.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static net.minecraft.core.block.BlockLogicGrowthRubyglass.*;
import static org.junit.jupiter.api.Assertions.*;

class BlockLogicGrowthRubyglassTest {
	private static final TilePos BUD = new TilePos(0, 64, 1);
	private static final TilePos TOP = new TilePos(0, 65, 1);

	/** Places the growth as a player does: check the side, set the block, then tell the logic. */
	private static boolean place(World world, TilePos pos, Side side) {
		BlockLogicGrowthRubyglass logic = Blocks.GROWTH_RUBYGLASS.getLogic();
		// When the side check fails, nothing is set and the world is left unchanged.
		if (!logic.canPlaceOnSide(world, pos, side)) return false;
		world.setBlockType(pos, Blocks.GROWTH_RUBYGLASS);
		// The block must already be set, because the logic rewrites its own and its neighbours'
		// data here.
		logic.onPlacedOnSide(world, pos, side, 0.5, 0.5);
		return true;
	}

	@Test
	void aBudOnGrassGrowsIntoBottomAndTopAndRevertsWhenTheTopGoes() {
		World world = Start.createWorld(1);
		assertTrue(place(world, BUD, Side.TOP));
		// A bud on grass takes STATE_BUD with the TOP side id, is 0.75 tall and has no collision
		// box.
		assertEquals(STATE_BUD | Side.TOP.id, world.getBlockData(BUD));
		assertNull(Blocks.GROWTH_RUBYGLASS.getLogic().getCollisionAABB(world, BUD), "a bud has no collision");
		assertEquals(0.75, Blocks.GROWTH_RUBYGLASS.getLogic().getBoundsFromState(world, BUD).maxY());

		// Building on the bud turns it into STATE_BOTTOM, which is full height, and the new block
		// into STATE_TOP.
		assertTrue(place(world, TOP, Side.TOP));
		assertEquals(STATE_BOTTOM | Side.TOP.id, world.getBlockData(BUD));
		assertEquals(STATE_TOP | Side.TOP.id, world.getBlockData(TOP));
		assertEquals(1.0, Blocks.GROWTH_RUBYGLASS.getLogic().getBoundsFromState(world, BUD).maxY());

		// Removing the top with notify returns the lower block to a bud.
		world.setBlockTypeNotify(TOP, Blocks.AIR);
		assertEquals(STATE_BUD | Side.TOP.id, world.getBlockData(BUD));
	}

	@Test
	void buildingOnABudsSideStraightensTheGrowthAlongItsAxis() {
		World world = Start.createWorld(1);
		place(world, BUD, Side.TOP);
		TilePos beside = new TilePos(1, 64, 1);
		// Placing against the bud's east face reports success but leaves that tile empty; the
		// growth is added above the bud along its vertical axis instead.
		assertTrue(place(world, beside, Side.EAST));
		assertTrue(world.isAirBlock(beside));
		assertEquals(STATE_TOP | Side.TOP.id, world.getBlockData(TOP));

		// With stone above and the bud state restored, its axis is blocked, so side placement is
		// refused.
		world.setBlockType(TOP, Blocks.STONE);
		world.setBlockData(BUD, STATE_BUD | Side.TOP.id);
		assertFalse(Blocks.GROWTH_RUBYGLASS.getLogic().canPlaceOnSide(world, beside, Side.EAST), "the axis must be free");
	}

	@Test
	void breaksWithoutDropWhenItsBackingGoesAndSilkTouchKeepsBothHalves() {
		World world = Start.createWorld(1);
		place(world, BUD, Side.TOP);
		place(world, TOP, Side.TOP);
		// Silk touch returns one stack of 2 covering both halves.
		assertEquals(2, Blocks.GROWTH_RUBYGLASS.getLogic().getBreakResult(world, EnumDropCause.SILK_TOUCH, world.getBlockData(BUD), null)[0].stackSize);
		// Removing the grass under the bud breaks both parts, and no item entity appears.
		world.setBlockTypeNotify(new TilePos(0, 63, 1), Blocks.AIR);
		assertTrue(world.isAirBlock(BUD));
		assertTrue(world.isAirBlock(TOP));
		assertTrue(world.entities.isEmpty(), "only silk touch drops it");
	}
}
