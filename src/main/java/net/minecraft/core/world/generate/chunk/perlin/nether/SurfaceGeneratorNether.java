/*
 * Turns the raw stone shape of a nether chunk into its surface. It scans each column from the top
 * down and replaces runs of the world filler block with biome-specific top, soil and stone blocks.
 * Three fractal noises seeded from the world seed are read once per chunk; they pick soul-sand
 * beach columns and soil thickness. A Random seeded from the chunk coordinates adds jitter, so the
 * same chunk always gets the same surface. Biome look-ups are cached per column and recomputed
 * only when the biome changes as y descends.
 */
package net.minecraft.core.world.generate.chunk.perlin.nether;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.BiomeTags;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorResult;
import net.minecraft.core.world.generate.chunk.perlin.SurfaceGenerator;
import net.minecraft.core.world.noise.FractalNoise3D;
import net.minecraft.core.world.noise.ImprovedPerlinNoise;

import org.jetbrains.annotations.NotNull;

public class SurfaceGeneratorNether implements SurfaceGenerator {
	@NotNull
	private final World world;
	@NotNull
	private final FractalNoise3D<ImprovedPerlinNoise> beachNoise;
	@NotNull
	private final FractalNoise3D<ImprovedPerlinNoise> soilNoise;
	@NotNull
	private final FractalNoise3D<ImprovedPerlinNoise> mainNoise;

	/**
	 * Always true, so stone-variant replacement below the soil always runs.
	 */
	private final boolean generateStoneVariants = true;

	private final short soulSandId = (short)Blocks.SOULSAND.id();
	private final short sulfurId = (short)Blocks.SULFUR.id();
	private final short brimsandId = (short)Blocks.BRIMSAND.id();
	private final short brimstoneId = (short)Blocks.BRIMSTONE.id();
	private final short netherrackId = (short)Blocks.NETHERRACK.id();
	private final short cobbleNetherrackId = (short)Blocks.COBBLE_NETHERRACK.id();
	private final short cobbleNetherrackCrystallineId = (short)Blocks.COBBLE_NETHERRACK_CRYSTALLINE.id();
	private final short cobbleGloomstoneId = (short)Blocks.COBBLE_GLOOMSTONE.id();
	private final short glowstoneId = (short)Blocks.GLOWSTONE.id();
	private final short ashId = (short)Blocks.BLOCK_ASH.id();
	private final short slateId = (short)Blocks.SLATE.id();

	public SurfaceGeneratorNether(@NotNull World world) {
		this.world = world;
		this.beachNoise = new FractalNoise3D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(), 4, 40));
		this.soilNoise = new FractalNoise3D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(), 4, 44));
		this.mainNoise = new FractalNoise3D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(), 8, 32));
	}

	@Override
	public void generateSurface(@NotNull Chunk chunk, @NotNull ChunkGeneratorResult result) {
		int oceanY = world.getWorldType().getOceanY();
		int minY = world.getWorldType().getMinY(world);
		int maxY = world.getWorldType().getMaxY(world);

		int chunkX = chunk.pos.x;
		int chunkZ = chunk.pos.z;

		int absoluteOceanY = minY + oceanY;
		int chunkWorldX = chunkX * 16;
		int chunkWorldZ = chunkZ * 16;
		int oceanBlock = world.getWorldType().getOceanBlockIds()[0];
		int worldFillBlock = world.getWorldType().getFillerBlockId();

		// Seeded only from the chunk coordinates, so regenerating a chunk repeats every random
		// draw as long as the draws stay in the same order.
		Random rand = new Random(chunkX * 341873128712L + chunkZ * 132897987541L);

		double beachScale = 0.03125D;
		double[] sandBeachNoise = beachNoise.getRegion(null, chunkWorldX, chunkWorldZ, 0.0D, 16, 16, 1, beachScale, beachScale, 1.0D);
		// Sampled at a fixed height of 109.0134 with a different axis layout, so it reads another
		// slice of the same noise as the soul-sand flag; all three arrays share one index.
		double[] gravelBeachNoise = beachNoise.getRegion(null, chunkWorldX, 109.0134D, chunkWorldZ, 16, 1, 16, beachScale, 1.0D, beachScale);
		double[] soilThicknessNoise = soilNoise.getRegion(null, chunkWorldX, chunkWorldZ, 0.0D, 16, 16, 1, beachScale * 2.0D, beachScale * 2.0D, beachScale * 2.0D);

		for (int z = 0; z < 16; ++z) {
			for (int x = 0; x < 16; ++x) {
				int noiseIndex = z + x * 16;
				// With noise of -0.1 the flag is true only if the jitter draw exceeds 0.1, because
				// the added term lies in [0, 0.2).
				boolean generateSoulSandBeach = sandBeachNoise[noiseIndex] + rand.nextDouble() * 0.2D > 0.0D;
				boolean generateGravelBeach = gravelBeachNoise[noiseIndex] + rand.nextDouble() * 0.2D > 0.0D;
				// Noise of 0 gives 3 plus up to 0.25, which truncates to 3. Noise of -9 gives 0,
				// which selects the bare-surface branch below.
				int soilThickness = (int) (soilThicknessNoise[noiseIndex] / 3.0D + 3.0D + rand.nextDouble() * 0.25D);

				// -1 means no surface has been placed since the last air block; a positive value
				// counts the soil layers still to lay.
				int currentLayerDepth = -1;

				short topBlock = -1;
				short fillerBlock = -1;

				Biome lastBiome = null;

				int worldX = chunkWorldX + x;
				int worldZ = chunkWorldZ + z;
				short cachedBiomeTopBlock = -1;
				short cachedBiomeFillerBlock = -1;
				boolean cachedBiomeGeneratesSulfur = false;
				int cachedBiomeStoneBlockId = worldFillBlock;
				for (int y = maxY; y >= minY; --y) {
					Biome biome = chunk.getBlockBiome(x, y, z);
					if (biome == null) {
						biome = world.getBiomeProvider().getBiome(worldX, y >> 3, worldZ);
					}
					if (biome != lastBiome) {
						cachedBiomeTopBlock = (short)biome.getSurfaceProperties().getTopBlock().id();
						cachedBiomeFillerBlock = (short)biome.getSurfaceProperties().getFillerBlock().id();
						cachedBiomeGeneratesSulfur = biome.hasTag(BiomeTags.HAS_SULFUR_POOLS);
						cachedBiomeStoneBlockId = computeBiomeStoneBlock(biome, worldFillBlock);
						lastBiome = biome;
					}
					int block = result.getBlock(x, y, z);
					// Top and filler stay unset until the first air block, which seeds them from
					// the current biome.
					if (topBlock == -1 || fillerBlock == -1) {
						if (block == 0) {
							topBlock = cachedBiomeTopBlock;
							fillerBlock = cachedBiomeFillerBlock;
						}
					}

					if (block == 0) {
						currentLayerDepth = -1;
					} else if (block == worldFillBlock) {
						if (currentLayerDepth == -1) {
							// A thickness of 0 or less leaves the surface bare. The top becomes
							// air, or the ocean block below sea level, and the filler becomes a
							// single block chosen by biome.
							if (soilThickness <= 0) {
								topBlock = 0;
								if (biome == Biomes.NETHER_VOLCANIC_ISLANDS) {
									fillerBlock = brimsandId;
								} else if (biome == Biomes.NETHER_SULFUR_POOLS) {
									fillerBlock = sulfurId;
								} else if (biome == Biomes.NETHER_OLD_WORLD || biome == Biomes.NETHER_OLD_WORLD_DESERT) {
									fillerBlock = cobbleGloomstoneId;
								} else {
									fillerBlock = netherrackId;
								}
							} else if (y >= absoluteOceanY - 4 && y <= absoluteOceanY + 1) {
								topBlock = cachedBiomeTopBlock;
								fillerBlock = cachedBiomeFillerBlock;
								if (generateGravelBeach || generateSoulSandBeach) {
									topBlock = soulSandId;
									fillerBlock = soulSandId;
								}
							} else if (y <= oceanY && cachedBiomeGeneratesSulfur) {
								topBlock = brimsandId;
								fillerBlock = brimstoneId;
							}

							if (y < absoluteOceanY && topBlock == 0) {
								topBlock = (short)oceanBlock;
							}

							// With thickness s the count starts at s + 2. The write that brings it
							// to 0 is overwritten by stone in the same step, which leaves s + 1
							// filler layers.
							currentLayerDepth = soilThickness + 2;

							// The surface block is the top block only from one below sea level
							// upward; deeper surfaces use the filler.
							if (y >= absoluteOceanY - 1) {
								result.setBlock(x, y, z, cragOrShelfFloorMixIfCobble(biome, topBlock, rand));
							} else {
								result.setBlock(x, y, z, cragOrShelfFloorMixIfCobble(biome, fillerBlock, rand));
							}
						} else {
							if (currentLayerDepth > 0) {
								result.setBlock(x, y, z, cragOrShelfFloorMixIfCobble(biome, fillerBlock, rand));
								--currentLayerDepth;
							}
							// In the old-world biome an exhausted ash layer is followed by 2 to 9
							// layers of slate. Filler then becomes slate, so this does not fire
							// again while the filler stays slate.
							if(currentLayerDepth == 0 && biome == Biomes.NETHER_OLD_WORLD && fillerBlock == ashId){
								currentLayerDepth = rand.nextInt(8) + 2;
								fillerBlock = slateId;
							}
							if (generateStoneVariants && currentLayerDepth <= 0) {
								int stoneBlockId = cachedBiomeStoneBlockId;
								// Crag and shelf stone is an even mix of netherrack and cobbled
								// netherrack, drawn for each block.
								if(biome == Biomes.NETHER_CRAG || biome == Biomes.NETHER_SHELF){
									stoneBlockId = rand.nextInt(2) == 0 ? netherrackId : cobbleNetherrackId;
								}
								result.setBlock(x, y, z, stoneBlockId);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only cobbled netherrack in crag or shelf biomes is mixed, and only then is a random draw
	 * used, which shifts the column's later draws.
	 */
	private short cragOrShelfFloorMixIfCobble(@NotNull Biome biome, short blockId, @NotNull Random rand) {
		if ((biome == Biomes.NETHER_CRAG || biome == Biomes.NETHER_SHELF) && blockId == cobbleNetherrackId) {
			return rand.nextInt(2) == 0 ? netherrackId : cobbleNetherrackId;
		}
		return blockId;
	}

	/**
	 * Maps a biome to the stone that replaces filler below its soil; biomes not listed keep the
	 * world filler.
	 */
	private int computeBiomeStoneBlock(Biome biome, int worldFillBlock) {
		if (biome == Biomes.NETHER_VOLCANIC_ISLANDS) {
			return brimsandId;
		} else if (biome == Biomes.NETHER_SULFUR_POOLS) {
			return brimstoneId;
		} else if (biome == Biomes.NETHER_CRYSTAL_PLAINS || biome == Biomes.NETHER_CRYSTAL_FOREST) {
			return cobbleNetherrackId;
		} else if (biome == Biomes.NETHER_OLD_WORLD || biome == Biomes.NETHER_OLD_WORLD_DESERT) {
			return cobbleGloomstoneId;
		} else {
			return worldFillBlock;
		}
	}
}
