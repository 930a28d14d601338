/*
 * Tests the thermal vent column of a start world built with option 3. The top vent's data builds
 * up over world ticks until it vents, which flings entities above, records a ping position on the
 * player and returns the data to DORMANT_STATE. The second test calls updateTick directly to show
 * that a block other than a vent below, or a solid block above, stops the buildup.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicThermalVentTest {
	@Test
	void topOfTheStartWorldsColumnBuildsUpThenVentsAndPingsThePlayer() {
		World world = Start.createWorld(3);
		Player player = world.players.get(0);
		Entity above = new Entity(world);
		above.setPos(-1.5, 67, -1.5);
		world.entities.add(above);
		// The loop stops on the first recorded ping, so the checks below see the state right after
		// the venting tick.
		for (int i = 0; i < 3000 && player.lastThermalPing == null; i++) world.tick();
		assertArrayEquals(new double[]{-1.5, 65.5, -1.5}, player.lastThermalPing);
		assertEquals(2, above.yd, "entities above are flung");
		assertEquals(BlockLogicThermalVent.DORMANT_STATE, world.getBlockData(new TilePos(-2, 65, -2)));
	}

	@Test
	void staysDormantWithoutAVentBelowOrUnderASolidBlock() {
		World world = Start.createWorld(3);
		TilePos bottom = new TilePos(-2, 64, -2);
		TilePos top = new TilePos(-2, 65, -2);
		// Data 3 is set before the bottom changes so that the notify from setBlockTypeNotify can
		// be seen resetting it to DORMANT_STATE.
		world.setBlockData(top, 3);
		world.setBlockTypeNotify(bottom, Blocks.STONE);
		assertEquals(BlockLogicThermalVent.DORMANT_STATE, world.getBlockData(top));
		for (int i = 0; i < 50; i++) Blocks.THERMAL_VENT.getLogic().updateTick(world, top, world.rand, true);
		assertEquals(BlockLogicThermalVent.DORMANT_STATE, world.getBlockData(top));

		world.setBlockType(bottom, Blocks.THERMAL_VENT);
		// With a vent back below, data 1 would be free to build up, so only the stone above can
		// hold it at 1 through 50 forced ticks.
		world.setBlockData(top, 1);
		world.setBlockType(new TilePos(-2, 66, -2), Blocks.STONE);
		for (int i = 0; i < 50; i++) Blocks.THERMAL_VENT.getLogic().updateTick(world, top, world.rand, true);
		assertEquals(1, world.getBlockData(top), "a solid block on top stops the buildup");
	}
}
