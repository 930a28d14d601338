/*
 * Tests that a slimeball turns a piston into its sticky form. Used by a player, it works only on a
 * retracted base clicked on the face the base points at. Fired from an activator at an extended
 * piston's head, it converts both head and base. Each test builds a fresh world.
 */
package net.minecraft.core.item;

import net.minecraft.client.Start;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ItemSlimeballTest {
	/**
	 * HEAD is one block east of BASE, where the head of a base facing EAST sits.
	 */
	private static final TilePos BASE = new TilePos(10, 70, 0);
	private static final TilePos HEAD = new TilePos(11, 70, 0);

	@Test
	void aPlayerMakesARetractedPistonStickyOnlyFromItsFace() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		world.setBlockTypeData(BASE, Blocks.PISTON_BASE, Direction.EAST.id);
		ItemStack slime = new ItemStack(Items.SLIMEBALL, 2);
		// The west side is the back of an east-facing base, so the click is refused and no
		// slimeball is used.
		assertFalse(Items.SLIMEBALL.onUseOnBlock(slime, world, player, BASE, Side.WEST, 0, 0));
		assertEquals(2, slime.stackSize);
		assertTrue(Items.SLIMEBALL.onUseOnBlock(slime, world, player, BASE, Side.EAST, 0, 0));
		assertSame(Blocks.PISTON_BASE_STICKY, world.getBlockType(BASE));
		// Besides the block swap, the test requires the base data's TYPE field to read 1.
		assertEquals(1, PistonCommon.TYPE.get(world.getBlockData(BASE)));
		assertEquals(1, slime.stackSize);
		assertFalse(Items.SLIMEBALL.onUseOnBlock(slime, world, player, BASE, Side.EAST, 0, 0), "already sticky");

		// The data is the east direction id with IS_EXTENDED set to 1, so the same east-face click
		// now meets an extended base and is refused.
		world.setBlockTypeData(BASE, Blocks.PISTON_BASE, PistonCommon.IS_EXTENDED.set(Direction.EAST.id, 1));
		assertFalse(Items.SLIMEBALL.onUseOnBlock(slime, world, player, BASE, Side.EAST, 0, 0), "an extended base stays");
	}

	@Test
	void anActivatorMakesAnExtendedPistonStickyThroughItsHead() {
		World world = Start.createWorld(1);
		world.setBlockTypeRaw(new TilePos(10, 71, 0), Blocks.BLOCK_REDSTONE);
		world.setBlockTypeDataRaw(BASE, Blocks.PISTON_BASE, PistonCommon.IS_EXTENDED.set(Direction.EAST.id, 1));
		world.setBlockTypeDataRaw(HEAD, Blocks.PISTON_HEAD, Direction.EAST.id);
		TileEntityActivator activator = new TileEntityActivator();
		// The activator sits at x 12, east of HEAD, and fires WEST, so its slimeball reaches HEAD
		// first.
		world.setTileEntity(new TilePos(12, 70, 0), activator);
		activator.setItem(0, new ItemStack(Items.SLIMEBALL));

		activator.activate(Direction.WEST);
		// The activator's only slimeball is used up, so slot 0 is empty (null).
		assertNull(activator.getItem(0));
		assertSame(Blocks.PISTON_HEAD_STICKY, world.getBlockType(HEAD));
		assertSame(Blocks.PISTON_BASE_STICKY, world.getBlockType(BASE));
		assertTrue(PistonCommon.IS_EXTENDED.bool(world.getBlockData(BASE)));
		// A neighbour change on the new sticky head must leave it in place, which shows the head
		// still matches the converted base.
		Blocks.PISTON_HEAD_STICKY.getLogic().onNeighborChanged(world, HEAD, Blocks.STONE);
		assertSame(Blocks.PISTON_HEAD_STICKY, world.getBlockType(HEAD), "head and base still belong together");
	}
}
