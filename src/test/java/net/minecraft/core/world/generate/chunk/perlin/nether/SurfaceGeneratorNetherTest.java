/*
 * Tests the nether surface generator on a hand-built chunk with two netherrack layers, y 0 to 40
 * and y 64 to 80, with nothing between them. generate makes a world from the seed whose type has
 * netherrack and still lava as its blocks. It fills a ChunkGeneratorResult, marks the upper
 * layer's biome as crag and runs generateSurface, and same compares two results block by block.
 * The tests check that the output follows the seed and chunk, where the top biome's soil goes and
 * where each height's biome stone goes.
 */
package net.minecraft.core.world.generate.chunk.perlin.nether;

import java.util.Set;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;
import net.minecraft.core.world.type.WorldType;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SurfaceGeneratorNetherTest {
	/**
	 * Netherrack from 0 to 40 and from 64 to 80. Crag biome is set on the chunk from 64 up; below it the world's
	 * provider answers old world.
	 */
	private static ChunkGeneratorResult generate(long seed, int chunkX, int chunkZ) {
		World world = new World(seed, new WorldType(32, 0, 127, Blocks.NETHERRACK.id(), Blocks.FLUID_LAVA_STILL.id()), false);
		world.setBiomeProvider((x, y, z) -> Biomes.NETHER_OLD_WORLD);
		Chunk chunk = new Chunk(chunkX, chunkZ);
		ChunkGeneratorResult result = new ChunkGeneratorResult(0, 127);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = 0; y <= 127; y++) {
					// && binds before ||, so this reads y <= 40 or 64 <= y <= 80; y 41 to 63 and
					// 81 to 127 stay 0.
					if (y <= 40 || y >= 64 && y <= 80) result.setBlock(x, y, z, Blocks.NETHERRACK.id());
					if (y >= 64) chunk.setBlockBiome(x, y, z, Biomes.NETHER_CRAG);
				}
			}
		}
		new SurfaceGeneratorNether(world).generateSurface(chunk, result);
		return result;
	}

	private static boolean same(ChunkGeneratorResult a, ChunkGeneratorResult b) {
		// Checks all 16 by 16 by 128 positions, and the first difference returns false.
		for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 0; y < 128; y++) {
			if (a.getBlock(x, y, z) != b.getBlock(x, y, z)) return false;
		}
		return true;
	}

	@Test
	void sameSeedAndChunkGiveTheSameSurface() {
		assertTrue(same(generate(7, 2, -3), generate(7, 2, -3)));
		// Changing only the seed, from 7 to 8, must change at least one block.
		assertFalse(same(generate(7, 2, -3), generate(8, 2, -3)), "the noises follow the world seed");
	}

	@Test
	void soilComesFromTheTopBiomeAndStoneFromTheBiomeAtEachHeight() {
		ChunkGeneratorResult result = generate(7, 0, 0);
		Set<Integer> crag = Set.of(Blocks.NETHERRACK.id(), Blocks.COBBLE_NETHERRACK.id());
		int soiled = 0;
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				// Below the crag layer's top at 80, only netherrack or cobbled netherrack may
				// appear.
				for (int y = 64; y < 80; y++) assertTrue(crag.contains(result.getBlock(x, y, z)), "crag at " + y);
				// y 50 is in the gap between the layers and must stay empty.
				assertEquals(0, result.getBlock(x, 50, z));
				// A column bare at y 80, the top of the upper layer, must also be bare at y 40,
				// the top of the lower layer. Otherwise y 40 holds the crag's cobbled netherrack,
				// even though crag is only set from y 64 up.
				if (result.getBlock(x, 80, z) == 0) {
					assertEquals(0, result.getBlock(x, 40, z), "a bare column is bare on both surfaces");
				} else {
					soiled++;
					assertEquals(Blocks.COBBLE_NETHERRACK.id(), result.getBlock(x, 40, z), "the crag's soil carries down");
				}
				// At y 0, where the provider answers old world, every column must read cobbled
				// gloomstone.
				assertEquals(Blocks.COBBLE_GLOOMSTONE.id(), result.getBlock(x, 0, z), "old-world stone under the soil");
			}
		}
		// At least one of the 256 columns got soil, so the else branch above actually ran.
		assertTrue(soiled > 0);
	}
}
