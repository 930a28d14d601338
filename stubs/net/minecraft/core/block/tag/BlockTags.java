// Stand-in for the game engine: the block tags that the project's code reads.
package net.minecraft.core.block.tag;

import net.minecraft.core.block.Block;
import net.minecraft.core.data.tag.Tag;

public final class BlockTags {
	public static final Tag<Block<?>> GROWS_SUGAR_CANE = Tag.of("grows_sugar_cane");
	public static final Tag<Block<?>> IS_WATER = Tag.of("is_water");

	private BlockTags() {}
}
