/*
 * Tests the piston head and the moving placeholder block. extendedPiston writes an extended base,
 * its head and a redstone block above with raw setters, so no placement or extension logic runs.
 * The tests check that a head breaks when the base behind it does not match, that removing a head
 * removes its base, the collision boxes of a head and of a retracting base, and how a placeholder
 * drops what it carries, clears itself once its tile entity is gone and gives no signal until it
 * lands.
 */
package net.minecraft.core.block.piston;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Start;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicPistonHeadTest {
	private static final TilePos BASE = new TilePos(10, 70, 0);
	private static final TilePos HEAD = new TilePos(11, 70, 0);
	/**
	 * Base data: the EAST id with the IS_EXTENDED flag set on top of it.
	 */
	private static final int EXTENDED_EAST = PistonCommon.IS_EXTENDED.set(Direction.EAST.id, 1);

	/**
	 * Raw setters notify no neighbours, so each test starts from a finished extended piston
	 * without running the extension.
	 */
	private static World extendedPiston() {
		World world = Start.createWorld(1);
		world.setBlockTypeDataRaw(BASE, Blocks.PISTON_BASE, EXTENDED_EAST);
		world.setBlockTypeDataRaw(HEAD, Blocks.PISTON_HEAD, Direction.EAST.id);
		world.setBlockTypeRaw(new TilePos(10, 71, 0), Blocks.BLOCK_REDSTONE);
		return world;
	}

	@Test
	void aHeadWithoutAMatchingBaseBreaksAndRemovingTheHeadClearsItsBase() {
		World world = extendedPiston();
		// A neighbour change with a matching normal base behind it leaves the head in place.
		Blocks.PISTON_HEAD.getLogic().onNeighborChanged(world, HEAD, Blocks.STONE);
		assertSame(Blocks.PISTON_HEAD, world.getBlockType(HEAD));

		world.setBlockTypeDataRaw(BASE, Blocks.PISTON_BASE_STICKY, EXTENDED_EAST);
		Blocks.PISTON_HEAD.getLogic().onNeighborChanged(world, HEAD, Blocks.STONE);
		assertTrue(world.isAirBlock(HEAD), "a normal head does not belong to a sticky base");

		world = extendedPiston();
		// Removing the head with notify removes its base as well.
		world.setBlockTypeNotify(HEAD, Blocks.AIR);
		assertTrue(world.isAirBlock(BASE));
		// Breaking a head gives the base's item.
		assertSame(Blocks.PISTON_BASE.asItem(), Blocks.PISTON_HEAD.getLogic()
			.getBreakResult(world, EnumDropCause.PLAYER_BREAK, HEAD, Direction.EAST.id, null)[0].getItem());
	}

	@Test
	void theHeadCollidesWithItsPlateAndAShaftReachingIntoTheBase() {
		World world = extendedPiston();
		List<AABBdc> boxes = new ArrayList<>();
		// The query box covers the whole piston; the plate comes back first, 0.25 thick at the far
		// east face, then the shaft, 0.25 wide and reaching from x=11.75 back to 10.75, a quarter
		// tile into the base.
		Blocks.PISTON_HEAD.getLogic().getCollisionAABBs(world, HEAD, new AABBd(9, 69, -1, 13, 72, 2), boxes);
		assertEquals(new AABBd(11.75, 70, 0, 12, 71, 1), boxes.get(0));
		assertEquals(new AABBd(10.75, 70.375, 0.375, 11.75, 70.625, 0.625), boxes.get(1));
		// getBoundsFromState is local to the tile and holds only the plate, from 0.75 to 1 on x.
		assertEquals(new AABBd(0.75, 0, 0, 1, 1, 1), Blocks.PISTON_HEAD.getLogic().getBoundsFromState(world, HEAD));
	}

	@Test
	void theMovingPlaceholderPassesDropsOnAndClearsItselfWithoutItsTileEntity() {
		World world = Start.createWorld(1);
		// A placeholder carrying a bed while extending east, set together with its tile entity in
		// one call.
		TileEntityMovingPistonBlock moving = new TileEntityMovingPistonBlock(PistonCommon.MovingType.EXTENDING, Blocks.BED, 0, null, Direction.EAST);
		world.setBlockTypeDataEntity(HEAD, Blocks.PISTON_MOVING, 0, moving);
		// getBreakResult without a position gives null, while dropWithCause at the position still
		// drops the carried bed.
		assertNull(Blocks.PISTON_MOVING.getLogic().getBreakResult(world, EnumDropCause.PLAYER_BREAK, 0, null));
		Blocks.PISTON_MOVING.getLogic().dropWithCause(world, EnumDropCause.PLAYER_BREAK, HEAD, 0, null, null);
		assertEquals(1, world.entities.size(), "the bed the placeholder carries drops");
		Blocks.PISTON_MOVING.getLogic().onNeighborChanged(world, HEAD, Blocks.STONE);
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(HEAD));

		// Once the tile entity is gone, the next neighbour change turns the placeholder into air.
		world.removeTileEntity(HEAD);
		Blocks.PISTON_MOVING.getLogic().onNeighborChanged(world, HEAD, Blocks.STONE);
		assertTrue(world.isAirBlock(HEAD));
	}

	@Test
	void aRetractingBaseCollidesAsAWholeBlockAndSignalsWaitForTheFinalTick() {
		World world = Start.createWorld(1);
		world.setBlockType(BASE, Blocks.BLOCK_REDSTONE);
		TileEntityMovingPistonBlock moving = new TileEntityMovingPistonBlock(PistonCommon.MovingType.RETRACTING, Blocks.PISTON_BASE, 0, null, Direction.EAST);
		// Marked as the source piston, a retracting base collides as a head-sized box up to
		// x=11.75 and then as a whole block.
		moving.isSourcePiston = true;
		world.setBlockTypeDataEntity(HEAD, Blocks.PISTON_MOVING, 0, moving);
		List<AABBdc> boxes = new ArrayList<>();
		Blocks.PISTON_MOVING.getLogic().getCollisionAABBs(world, HEAD, new AABBd(9, 69, -1, 13, 72, 2), boxes);
		assertEquals(List.of(new AABBd(11, 70, 0, 11.75, 71, 1), new AABBd(11, 70, 0, 12, 71, 1)), boxes);

		// A placeholder carrying a redstone block gives no signal while moving; after two ticks
		// the redstone block stands in its place.
		TileEntityMovingPistonBlock stone = new TileEntityMovingPistonBlock(PistonCommon.MovingType.EXTENDING, Blocks.BLOCK_REDSTONE, 0, null, Direction.EAST);
		world.setBlockTypeDataEntity(HEAD, Blocks.PISTON_MOVING, 0, stone);
		assertFalse(Blocks.PISTON_MOVING.getLogic().isEmittingSignal(world, HEAD, net.minecraft.core.util.helper.Side.EAST));
		world.tick();
		world.tick();
		assertSame(Blocks.BLOCK_REDSTONE, world.getBlockType(HEAD));
	}
}
