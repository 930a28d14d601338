/*
 * Tests MovingLine, a line of len tiles that starts at a fixed origin and runs east, built and
 * init-ed by the helper. It checks how a facing maps onto the line's forward and backward sense,
 * how direct and plain signals set bits in signalMask by line index, and that moving the line
 * places placeholders at targetPos, which land there and then run their own updates.
 */
package net.minecraft.core.block.piston;

import net.minecraft.client.Start;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MovingLineTest {
	private static final TilePos ORIGIN = new TilePos(10, 70, 0);

	/**
	 * Each line is init-ed with a new TilePos before any test uses it.
	 */
	private static MovingLine line(World world, int len) {
		MovingLine line = new MovingLine(len, world, Direction.EAST, ORIGIN, true);
		line.init(new TilePos());
		return line;
	}

	@Test
	void lineDirectionFollowsTheFacingAxis() {
		MovingLine line = line(Start.createWorld(1), 1);
		assertEquals(MovingLine.LineDirection.FORWARD, MovingLine.LineDirection.from(line, Direction.EAST));
		assertEquals(MovingLine.LineDirection.BACKWARD, MovingLine.LineDirection.from(line, Direction.WEST));
		assertEquals(MovingLine.LineDirection.NONE, MovingLine.LineDirection.from(line, Direction.UP));
		assertTrue(MovingLine.LineDirection.BOTH.isForward() && MovingLine.LineDirection.BOTH.isBackward());
		// getSourcePos(0) is the origin at x=10, so two steps east reach x=12.
		assertEquals(new TilePos(12, 70, 0), line.getSourcePos(0, new TilePos()).add(Direction.EAST).add(Direction.EAST));
	}

	@Test
	void directSignalsReachOneMoreIndexThroughSolidBlocksAndNeverPastTheEnds() {
		World world = Start.createWorld(1);
		// Stone at indexes 0, 1 and 3, sugarcane at index 2.
		for (int i = 0; i < 4; i++) world.setBlockType(new TilePos(10 + i, 70, 0), i == 2 ? Blocks.SUGARCANE : Blocks.STONE);
		MovingLine line = line(world, 4);
		// A direct signal forward from index 0 reaches index 1 and, through the stone there, index
		// 2, while index 0 itself stays unset.
		line.updateDirectSignal(0, MovingLine.LineDirection.FORWARD, true);
		assertTrue(line.hasNeighborSignal(1) && line.hasNeighborSignal(2), "stone at 1 carries the signal on to 2");
		assertFalse(line.hasNeighborSignal(0));

		// Turning the signal from index 1 off and on again reaches index 2 but stops there, as the
		// sugarcane does not pass it on to 3.
		line.updateDirectSignal(1, MovingLine.LineDirection.FORWARD, false);
		line.updateDirectSignal(1, MovingLine.LineDirection.FORWARD, true);
		assertFalse(line.hasNeighborSignal(3), "sugarcane at 2 does not carry the signal on");

		// Backward from 0 would reach index -1 and forward from 3 would reach index 4, both
		// outside the line, so the mask keeps only bits 1 and 2 from before: 0b0110.
		line.updateSignal(0, MovingLine.LineDirection.BACKWARD, true);
		line.updateSignal(3, MovingLine.LineDirection.FORWARD, true);
		assertEquals(0b0110L, line.signalMask, "indexes -1 and 4 set no bits");
	}

	@Test
	void aPushedMatcherLandsAtItsTargetAndChecksItsEndsThere() {
		World world = Start.createWorld(1);
		world.setBlockType(ORIGIN, Blocks.MATCHER);
		MovingLine line = line(world, 1);
		TilePos query = new TilePos();
		// move then notify: the matcher leaves the origin as air and a placeholder appears at the
		// target one tile east.
		line.move(query);
		line.notify(query, new TilePos());
		TilePos target = new TilePos(11, 70, 0);
		assertEquals(target, line.targetPos(0));
		assertSame(Blocks.PISTON_MOVING, world.getBlockType(target));
		assertTrue(world.isAirBlock(ORIGIN));
		// Two ticks land the matcher; three more let the update scheduled on landing run and turn
		// it active.
		for (int i = 0; i < 2; i++) world.tick();
		assertSame(Blocks.MATCHER, world.getBlockType(target));
		for (int i = 0; i < 3; i++) world.tick();
		assertSame(Blocks.MATCHER_ACTIVE, world.getBlockType(target), "the update scheduled by onMoved at the target found two equal ends");
	}
}
