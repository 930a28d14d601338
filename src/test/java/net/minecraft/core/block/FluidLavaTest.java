/*
 * Tests still lava at a fixed tile of the start world: setting fire near something flammable, the
 * particles from animationTick, the DO_FIRE_SPREAD game rule, and what the lava hardens into when
 * water or acid reaches it, in the overworld and in a Nether-tagged world. The fire and particle
 * tests call the lava logic directly instead of ticking the world, so only the lava tile's own
 * ticks matter.
 */
package net.minecraft.core.block;

import java.util.List;

import net.minecraft.client.Start;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FluidLavaTest {
	private static final TilePos LAVA = new TilePos(2, 63, 2);

	@Test
	void theStartWorldsLavaSetsFireBesideSomethingThatBurns() {
		World world = Start.createWorld(1);
		// A 3x3 roof of jukeboxes at y=66 gives the lava something flammable; fire may appear on
		// any of the 18 tiles in the two layers below it, so the check scans all of them.
		for (int x = 1; x <= 3; x++) {
			for (int z = 1; z <= 3; z++) world.setBlockType(new TilePos(x, 66, z), Blocks.JUKEBOX);
		}
		// The loop ends early once fire shows directly above the lava, but fire anywhere in the
		// scanned box counts.
		for (int i = 0; i < 2000 && world.getBlockType(new TilePos(2, 64, 2)) != Blocks.FIRE; i++) {
			Blocks.FLUID_LAVA_STILL.getLogic().updateTick(world, LAVA, world.rand, true);
		}
		boolean fire = false;
		for (int x = 1; x <= 3; x++) {
			for (int y = 64; y <= 65; y++) {
				for (int z = 1; z <= 3; z++) fire |= world.getBlockType(new TilePos(x, y, z)) == Blocks.FIRE;
			}
		}
		assertTrue(fire);
	}

	@Test
	void bubblesUnderOpenAirAndDripsOnlyThroughASolidFloorIntoOpenSpace() {
		World world = Start.createWorld(1);
		// 1000 calls give the random particles enough chances to appear; open air above gives lava
		// bubbles, and with nothing solid below no drips appear.
		for (int i = 0; i < 1000; i++) Blocks.FLUID_LAVA_STILL.getLogic().animationTick(world, LAVA, world.rand);
		assertTrue(world.particles.contains("lava"));
		assertFalse(world.particles.contains("dripLava"), "nothing solid below");
		world.particles.clear();
		// Stone at y=62 gives a solid floor under the lava and stone at y=64 covers its top, so
		// the distinct particles must be exactly dripLava.
		world.setBlockType(new TilePos(2, 62, 2), Blocks.STONE);
		world.setBlockType(new TilePos(2, 64, 2), Blocks.STONE);
		for (int i = 0; i < 1000; i++) Blocks.FLUID_LAVA_STILL.getLogic().animationTick(world, LAVA, world.rand);
		assertEquals(List.of("dripLava"), world.particles.stream().distinct().toList());
	}

	@Test
	void noFireWithoutTheGameRule() {
		World world = Start.createWorld(1);
		world.setBlockType(new TilePos(2, 64, 3), Blocks.JUKEBOX);
		// The jukebox beside the air above the lava is flammable; with the rule off, 500 forced
		// ticks must leave that air alone.
		world.setGameRuleValue(GameRules.DO_FIRE_SPREAD, false);
		for (int i = 0; i < 500; i++) Blocks.FLUID_LAVA_STILL.getLogic().updateTick(world, LAVA, world.rand, true);
		assertTrue(world.isAirBlock(new TilePos(2, 64, 2)));
	}

	@Test
	void hardensByLevelWhereWaterReachesItButNotFromBelow() {
		World world = Start.createWorld(1);
		// Water goes below and its neighbours are notified by hand, which must not harden the
		// lava.
		world.setBlockType(new TilePos(2, 62, 2), Blocks.FLUID_WATER_STILL);
		world.notifyBlocksOfNeighborChange(new TilePos(2, 62, 2), Blocks.FLUID_WATER_STILL);
		assertSame(Blocks.FLUID_LAVA_STILL, world.getBlockType(LAVA), "water below does not harden it");

		// Water on a horizontal side notifies the lava, which hardens into obsidian at its default
		// level and plays the fizz sound.
		world.setBlockTypeNotify(new TilePos(2, 63, 1), Blocks.FLUID_WATER_STILL);
		assertSame(Blocks.OBSIDIAN, world.getBlockType(LAVA));
		assertEquals("random.fizz", world.sounds.get(0));

		// Only the first number of each pair is used, as the level OR-ed with 0x10 into the lava
		// data; with the water still beside it, levels 1, 3 and 5 harden into granite, stone and
		// basalt cobble.
		int[][] levels = {{1, 0}, {3, 0}, {5, 0}};
		Block<?>[] expected = {Blocks.COBBLE_GRANITE, Blocks.COBBLE_STONE, Blocks.COBBLE_BASALT};
		for (int i = 0; i < levels.length; i++) {
			world.setBlockTypeData(LAVA, Blocks.FLUID_LAVA_STILL, 0x10 | levels[i][0]);
			assertSame(expected[i], world.getBlockType(LAVA));
		}
	}

	@Test
	void inTheNetherWaterGivesMagmaOrNetherrackAndAcidDiffers() {
		// Water and lava are placed without notify here, yet the lava still turns into magma as it
		// is placed beside the water.
		World world = new World(1, new WorldType(32).withTags(WorldTypeTags.NETHER), false);
		world.setBlockType(new TilePos(1, 10, 0), Blocks.FLUID_WATER_STILL);
		world.setBlockType(new TilePos(0, 10, 0), Blocks.FLUID_LAVA_STILL);
		assertSame(Blocks.MAGMA, world.getBlockType(new TilePos(0, 10, 0)));
		// At level 2 the same meeting gives netherrack cobble instead of magma.
		world.setBlockTypeData(new TilePos(0, 10, 0), Blocks.FLUID_LAVA_STILL, 2);
		assertSame(Blocks.COBBLE_NETHERRACK, world.getBlockType(new TilePos(0, 10, 0)));

		World overworld = Start.createWorld(1);
		// Lava at level 4 with acid above it becomes STONE; hardenLava then returns false for the
		// grass material.
		overworld.setBlockData(LAVA, 4);
		overworld.setBlockTypeNotify(new TilePos(2, 64, 2), Blocks.FLUID_ACID_STILL);
		assertSame(Blocks.STONE, overworld.getBlockType(LAVA), "acid gives the uncobbled stone");
		assertFalse(FluidHardening.hardenLava(overworld, LAVA, Blocks.GRASS.getMaterial()));
	}
}
