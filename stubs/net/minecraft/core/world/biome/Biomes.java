// Stand-in for the game engine: the biome registry, holding the Nether biomes the project's code names and the plains of the start world.
package net.minecraft.core.world.biome;

import net.minecraft.core.block.Blocks;

public final class Biomes {
	public static final Biome OVERWORLD_PLAINS = new Biome("overworld.plains", Blocks.GRASS, Blocks.DIRT);
	public static final Biome NETHER_VOLCANIC_ISLANDS = new Biome("nether.volcanic_islands", Blocks.BRIMSAND, Blocks.BRIMSTONE);
	public static final Biome NETHER_SULFUR_POOLS = new Biome("nether.sulfur_pools", Blocks.SULFUR, Blocks.BRIMSTONE, BiomeTags.HAS_SULFUR_POOLS);
	public static final Biome NETHER_OLD_WORLD = new Biome("nether.old_world", Blocks.BLOCK_ASH, Blocks.BLOCK_ASH);
	public static final Biome NETHER_OLD_WORLD_DESERT = new Biome("nether.old_world_desert", Blocks.SOULSAND, Blocks.SOULSAND);
	public static final Biome NETHER_CRAG = new Biome("nether.crag", Blocks.COBBLE_NETHERRACK, Blocks.COBBLE_NETHERRACK);
	public static final Biome NETHER_SHELF = new Biome("nether.shelf", Blocks.NETHERRACK, Blocks.COBBLE_NETHERRACK);
	public static final Biome NETHER_CRYSTAL_PLAINS = new Biome("nether.crystal_plains", Blocks.COBBLE_NETHERRACK_CRYSTALLINE, Blocks.COBBLE_NETHERRACK);
	public static final Biome NETHER_CRYSTAL_FOREST = new Biome("nether.crystal_forest", Blocks.COBBLE_NETHERRACK_CRYSTALLINE, Blocks.GLOWSTONE);

	private Biomes() {}
}
