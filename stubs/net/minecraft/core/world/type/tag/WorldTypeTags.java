// Stand-in for the game engine: tags a world type can carry.
package net.minecraft.core.world.type.tag;

import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.world.type.WorldType;

public final class WorldTypeTags {
	public static final Tag<WorldType> NETHER = Tag.of("nether");
	public static final Tag<WorldType> OVERWORLD = Tag.of("overworld");
	public static final Tag<WorldType> HOT = Tag.of("hot");

	private WorldTypeTags() {}
}
