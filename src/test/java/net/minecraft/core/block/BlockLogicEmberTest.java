/*
 * Checks the ember that the start world places at EMBER. A player walking on it sets it off: the
 * block is removed, an explosion is recorded, and the player takes damage, catches fire and is
 * flung. Colliding entities set it off only if they are players or wolves. Its animation tick
 * makes smoke unless a solid block sits above it.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicEmberTest {
	private static final TilePos EMBER = new TilePos(2, 64, -2);

	@Test
	void aPlayerWalkingOnTheStartWorldsEmberSetsItOff() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		Blocks.EMBER.getLogic().onEntityWalkedOn(world, EMBER, player);
		assertTrue(world.isAirBlock(EMBER));
		// Recorded at the block's own corner coordinates, with 3 as the fourth value.
		assertArrayEquals(new double[]{2, 64, -2, 3}, world.explosions.get(0));
		// After the blast the player has 12 health, 100 ticks of fire and an upward speed of 0.65.
		assertEquals(12, player.health);
		assertEquals(100, player.remainingFireTicks);
		assertEquals(0.65, player.yd);
		assertEquals(0, player.xd, "standing still flings straight up");
	}

	@Test
	void flingKeepsTheHeadingAtAClampedSpeedAndOnlyPlayersAndWolvesIgnite() {
		World world = Start.createWorld(1);
		Entity other = new Entity(world);
		Blocks.EMBER.getLogic().onEntityCollision(world, EMBER, other);
		// A plain Entity does not set the ember off, so the block stays.
		assertSame(Blocks.EMBER, world.getBlockType(EMBER));

		MobWolf wolf = new MobWolf(world);
		wolf.xd = 0.03;
		wolf.zd = -0.04;
		// Horizontal speed (0.03, -0.04) has length 0.05 and becomes (0.06, -0.08), length 0.1, in
		// the same direction.
		Blocks.EMBER.getLogic().onEntityCollision(world, EMBER, wolf);
		assertEquals(0.06, wolf.xd, 1e-9);
		assertEquals(-0.08, wolf.zd, 1e-9);
		assertTrue(world.isAirBlock(EMBER));
	}

	@Test
	void smokesAboveAshLayersButNotUnderSolidBlocks() {
		World world = Start.createWorld(1);
		Blocks.EMBER.getLogic().animationTick(world, EMBER, world.rand);
		assertTrue(world.particles.contains("largesmoke"));
		world.particles.clear();
		// Stone at y 65 replaces whatever was above the ember and stops the smoke.
		world.setBlockType(new TilePos(2, 65, -2), Blocks.STONE);
		Blocks.EMBER.getLogic().animationTick(world, EMBER, world.rand);
		assertTrue(world.particles.isEmpty());
	}
}
