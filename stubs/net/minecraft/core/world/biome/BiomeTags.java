// Stand-in for the game engine: the biome tags that the project's code reads.
package net.minecraft.core.world.biome;

import net.minecraft.core.data.tag.Tag;

public final class BiomeTags {
	public static final Tag<Biome> HAS_SULFUR_POOLS = Tag.of("has_sulfur_pools");

	private BiomeTags() {}
}
