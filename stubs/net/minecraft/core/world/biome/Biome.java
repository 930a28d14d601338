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

	/** The sky's packed 0xRRGGBB colour: bluer and paler when cold, deeper when warm. */
	public int getSkyColor(float temperature) {
		float t = Math.max(-1.0F, Math.min(1.0F, temperature / 3.0F));
		return java.awt.Color.HSBtoRGB(0.62F - t * 0.05F, 0.5F + t * 0.1F, 1.0F) & 0xFFFFFF;
	}

	@Override
	public String toString() { return key; }
}
