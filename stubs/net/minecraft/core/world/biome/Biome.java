// Stand-in for the game engine: a biome, with the top and filler blocks of its surface and its tags.
package net.minecraft.core.world.biome;

import java.util.Set;

import net.minecraft.core.block.Block;
import net.minecraft.core.data.tag.Tag;

public class Biome {
	public record SurfaceProperties(Block<?> getTopBlock, Block<?> getFillerBlock) {}

	private final String key;
	private final SurfaceProperties surfaceProperties;
	private final Set<Tag<Biome>> tags;

	@SafeVarargs
	public Biome(String key, Block<?> topBlock, Block<?> fillerBlock, Tag<Biome>... tags) {
		this.key = key;
		this.surfaceProperties = new SurfaceProperties(topBlock, fillerBlock);
		this.tags = Set.of(tags);
	}

	public SurfaceProperties getSurfaceProperties() { return surfaceProperties; }
	public boolean hasTag(Tag<Biome> tag) { return tags.contains(tag); }

	@Override
	public String toString() { return key; }
}
