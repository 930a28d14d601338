/*
 * Checks bed behaviour in a start world given a two-block bed by worldWithBed. The tests cover
 * sleeping, the occupied flag, an explosion where respawning is off, removing both halves
 * together, and the search for a free spot near the bed. The block data holds IS_HEAD and
 * IS_OCCUPIED bit fields, written with set(data, value) and read with bool.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicBedTest {
	/**
	 * FOOT and HEAD differ by one on z, with the head at the larger z.
	 */
	private static final TilePos FOOT = new TilePos(1, 64, -2);
	private static final TilePos HEAD = new TilePos(1, 64, -1);

	/** The start world with a bed whose head lies south of its foot. */
	private static World worldWithBed() {
		World world = Start.createWorld(1);
		world.setBlockTypeData(FOOT, Blocks.BED, 0);
		// Foot data 0 and head data with only IS_HEAD set share the same remaining bits, which is
		// what makes them partners.
		world.setBlockTypeData(HEAD, Blocks.BED, BlockLogicBed.IS_HEAD.set(0, 1));
		return world;
	}

	@Test
	void clickingTheFootSleepsInTheHeadAndASecondSleeperIsTurnedAway() {
		World world = worldWithBed();
		Player player = world.players.get(0);
		// Clicking the foot puts the player in the head. Only the head's occupied flag is set.
		assertTrue(Blocks.BED.getLogic().onInteracted(world, FOOT, player, null, 0, 0));
		assertTrue(player.isPlayerSleeping());
		assertEquals(HEAD, player.bedTilePos);
		assertTrue(BlockLogicBed.IS_OCCUPIED.bool(world.getBlockData(HEAD)));
		assertFalse(BlockLogicBed.IS_OCCUPIED.bool(world.getBlockData(FOOT)));

		Player second = new Player(world);
		world.players.add(second);
		// The set occupied flag turns the second player away with a status message key and no
		// sleep.
		Blocks.BED.getLogic().onInteracted(world, HEAD, second, null, 0, 0);
		assertFalse(second.isPlayerSleeping());
		assertEquals("messages.bed.occupied", second.lastStatusMessage);
	}

	@Test
	void aStaleOccupiedFlagIsClearedForTheNextSleeper() {
		World world = worldWithBed();
		// The occupied flag is set although no one is sleeping. The test expects the bed to accept
		// the player anyway, with no status message.
		world.setBlockData(HEAD, BlockLogicBed.IS_OCCUPIED.set(world.getBlockData(HEAD), 1));
		Player player = world.players.get(0);
		Blocks.BED.getLogic().onInteracted(world, HEAD, player, null, 0, 0);
		assertTrue(player.isPlayerSleeping());
		assertNull(player.lastStatusMessage);
	}

	@Test
	void explodesWhereRespawningIsNotAllowed() {
		World world = worldWithBed();
		// With respawning off, using the bed removes both halves instead of sleeping. It records
		// an explosion at the head's centre (1.5, 64.5, -0.5) with 5 as the fourth value, and
		// counts the SLEEP_NETHER statistic once.
		world.getWorldType().mayRespawn = false;
		Player player = world.players.get(0);
		Blocks.BED.getLogic().onInteracted(world, HEAD, player, null, 0, 0);
		assertTrue(world.isAirBlock(FOOT) && world.isAirBlock(HEAD));
		assertArrayEquals(new double[]{1.5, 64.5, -0.5, 5}, world.explosions.get(0));
		assertEquals(1, player.stats.get(Achievements.SLEEP_NETHER));
		assertFalse(player.isPlayerSleeping());
	}

	@Test
	void removingOneHalfRemovesTheOtherAndALoneHalfGoes() {
		World world = worldWithBed();
		world.setBlockTypeNotify(FOOT, Blocks.AIR);
		assertTrue(world.isAirBlock(HEAD));

		world.setBlockTypeData(FOOT, Blocks.BED, 0);
		// The head's data starts from 1 instead of 0, so its other bits differ from the foot's. A
		// neighbour update next to the foot then finds no partner and removes the foot.
		world.setBlockTypeData(HEAD, Blocks.BED, BlockLogicBed.IS_HEAD.set(1, 1));
		world.notifyBlocksOfNeighborChange(new TilePos(0, 64, -2), Blocks.STONE);
		assertTrue(world.isAirBlock(FOOT), "a head facing another way is no partner");
	}

	@Test
	void nearestEmptySpotSkipsTheBedAndCountsAttempts() {
		World world = worldWithBed();
		// The third argument selects which free spot to return: 0 gives (0, 64, -2), 1 gives (0,
		// 64, -1), and 100 is past every spot, so null.
		assertEquals(new TilePos(0, 64, -2), BlockLogicBed.getNearestEmptyTilePos(world, new TilePos(FOOT), 0), "needs ground below");
		assertEquals(new TilePos(0, 64, -1), BlockLogicBed.getNearestEmptyTilePos(world, new TilePos(FOOT), 1));
		assertNull(BlockLogicBed.getNearestEmptyTilePos(world, new TilePos(FOOT), 100));
	}
}
