// Stand-in for the game engine: the block tags that the project's code reads.
package net.minecraft.core.block.tag;

import net.minecraft.core.block.Block;
import net.minecraft.core.data.tag.Tag;

public final class BlockTags {
	public static final Tag<Block<?>> GROWS_SUGAR_CANE = Tag.of("grows_sugar_cane");
	public static final Tag<Block<?>> IS_WATER = Tag.of("is_water");
	public static final Tag<Block<?>> IS_LAVA = Tag.of("is_lava");
	public static final Tag<Block<?>> IS_ACID = Tag.of("is_acid");
	/** Blocks that placing another block replaces where they stand. */
	public static final Tag<Block<?>> PLACE_OVERWRITES = Tag.of("place_overwrites");
	/** Blocks that a fluid flowing or placed into them breaks. */
	public static final Tag<Block<?>> BROKEN_BY_FLUIDS = Tag.of("broken_by_fluids");

	/** Every block tag, as the debug screen lists those of the block looked at. */
	public static final java.util.List<Tag<Block<?>>> TAG_LIST = java.util.List.of(GROWS_SUGAR_CANE, IS_WATER, IS_LAVA, IS_ACID, PLACE_OVERWRITES, BROKEN_BY_FLUIDS);

	private BlockTags() {}
}
