/*
 * Tests the piston base in a start world where a base faces east at a fixed tile and a redstone
 * block set above it gives the signal. The signal turns the pushed line into PISTON_MOVING
 * placeholders that land two ticks later with the head in front, and losing the signal runs the
 * same steps backwards; tile entities travel with their blocks. Limits are checked too: lines
 * longer than MAX_PUSH_LENGTH, lines starting with a moving block, and blocks that break or drop
 * when pushed.
 */
package net.minecraft.core.block.piston;

import net.minecraft.client.Start;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityBasket;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicPistonBaseTest {
	/**
	 * Same x and z as the base, one tile higher.
	 */
	private static final TilePos BASE = new TilePos(10, 70, 0);
	private static final TilePos POWER = new TilePos(10, 71, 0);

	/**
	 * Returns the tile steps east of the base, along the way the base faces.
	 */
	private static TilePos east(int steps) {
		return new TilePos(BASE.x + steps, BASE.y, BASE.z);
	}

	/**
	 * Sets either kind of base with only the EAST id as data, so it starts retracted.
	 */
	private static World worldWithPiston(boolean sticky) {
		World world = Start.createWorld(1);
		world.setBlockTypeData(BASE, sticky ? Blocks.PISTON_BASE_STICKY : Blocks.PISTON_BASE, Direction.EAST.id);
		return world;
	}

	private static void tick(World world, int ticks) {
		for (int i = 0; i < ticks; i++) world.tick();
	}

	@Test
	void aSignalPushesTheLineOneTileWithItsTileEntityAndLosingItRetracts() {
		World world = worldWithPiston(false);
		world.setBlockType(east(1), Blocks.STONE);
		world.setBlockType(east(2), Blocks.BASKET);
		TileEntityBasket basket = (TileEntityBasket) world.getTileEntity(east(2));

		// Right after the signal, both the head's tile and the far end of the line hold
		// placeholders.
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(east(1)));
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(east(3)));
		// Two ticks let the placeholders land: the head at 1, the stone at 2, and the same basket
		// tile entity object at 3.
		tick(world, 2);
		assertTrue(PistonCommon.IS_EXTENDED.bool(world.getBlockData(BASE)));
		assertSame(Blocks.PISTON_HEAD, world.getBlockType(east(1)));
		assertEquals(Direction.EAST.id, PistonCommon.DIRECTION.get(world.getBlockData(east(1))));
		assertSame(Blocks.STONE, world.getBlockType(east(2)));
		assertSame(Blocks.BASKET, world.getBlockType(east(3)));
		assertSame(basket, world.getTileEntity(east(3)));
		assertEquals(2, Blocks.PISTON_BASE.getLogic().getPistonPushReaction(world, BASE), "an extended base does not move");

		// Losing the signal turns the base itself into a placeholder and clears the head at once.
		world.setBlockTypeNotify(POWER, Blocks.AIR);
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(BASE));
		assertTrue(world.isAirBlock(east(1)));
		tick(world, 2);
		assertSame(Blocks.PISTON_BASE, world.getBlockType(BASE));
		assertFalse(PistonCommon.IS_EXTENDED.bool(world.getBlockData(BASE)));
		assertSame(Blocks.STONE, world.getBlockType(east(2)), "a normal piston leaves the line where it pushed it");
	}

	@Test
	void aMovingBlockReplacedBeforeItLandsStillLands() {
		World world = worldWithPiston(false);
		world.setBlockType(east(1), Blocks.STONE);
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(east(2)));
		// Setting AIR on the placeholder before it lands ends the move early: the stone lands
		// right away instead of vanishing.
		world.setBlockType(east(2), Blocks.AIR);
		assertSame(Blocks.STONE, world.getBlockType(east(2)));
	}

	@Test
	void aStickyPistonPullsTheBlockInFrontOfItsHeadBack() {
		World world = worldWithPiston(true);
		world.setBlockType(east(1), Blocks.STONE);
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		tick(world, 2);
		assertSame(Blocks.PISTON_HEAD_STICKY, world.getBlockType(east(1)));
		world.setBlockTypeNotify(POWER, Blocks.AIR);
		tick(world, 2);
		assertSame(Blocks.STONE, world.getBlockType(east(1)));
		assertTrue(world.isAirBlock(east(2)));
	}

	@Test
	void tooLongOrBlockedLinesStayAndABlockThatBreaksWhenPushedDrops() {
		World world = worldWithPiston(false);
		// MAX_PUSH_LENGTH + 1 stones is one more than the piston may push, so nothing moves and
		// the base stays retracted.
		for (int i = 1; i <= BlockLogicPistonBase.MAX_PUSH_LENGTH + 1; i++) world.setBlockType(east(i), Blocks.STONE);
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		assertFalse(PistonCommon.IS_EXTENDED.bool(world.getBlockData(BASE)));
		assertSame(Blocks.STONE, world.getBlockType(east(1)));

		world = worldWithPiston(false);
		world.setBlockType(east(1), Blocks.PISTON_MOVING);
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		assertFalse(PistonCommon.IS_EXTENDED.bool(world.getBlockData(BASE)), "a moving block cannot be pushed");

		world = worldWithPiston(false);
		world.setBlockType(east(1), Blocks.STONE);
		// With a bed at the end of a two-tile line, the stone lands where the bed was and the bed
		// drops as an item.
		world.setBlockType(east(2), Blocks.BED);
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		tick(world, 2);
		assertSame(Blocks.STONE, world.getBlockType(east(2)));
		assertSame(Items.BED, ((EntityItem) world.entities.get(0)).item.getItem());

		world = worldWithPiston(false);
		world.setBlockType(east(1), Blocks.STONE);
		// The sugarcane drops as soon as the signal arrives, with no ticks needed.
		world.setBlockType(east(2), Blocks.SUGARCANE);
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		assertSame(Items.SUGARCANE, ((EntityItem) world.entities.get(0)).item.getItem(), "a plant at the end of the line drops");

		world = worldWithPiston(false);
		world.setBlockType(east(1), Blocks.STONE);
		// Water at the end of the line is pushed out too, but a fluid gives no item.
		world.setBlockType(east(2), Blocks.FLUID_WATER_STILL);
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		assertTrue(world.entities.isEmpty(), "a fluid drops nothing");
	}
}
