// Stand-in for the game engine: the registries by kind; the biomes' keys are their names.
package net.minecraft.core.data.registry;

import net.minecraft.core.world.biome.Biome;

public final class Registries {
	public interface Registry<T> {
		String getKey(T entry);
	}

	public static final Registry<Biome> BIOMES = biome -> biome == null ? null : "minecraft:" + biome;

	private Registries() {}
}
