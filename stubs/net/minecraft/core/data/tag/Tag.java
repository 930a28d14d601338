// Stand-in for the game engine: a named tag that registry entries carry.
package net.minecraft.core.data.tag;

public final class Tag<T> {
	private final String name;

	private Tag(String name) { this.name = name; }

	public static <T> Tag<T> of(String name) { return new Tag<>(name); }

	public String getName() { return name; }

	/** Whether the entry carries this tag. */
	@SuppressWarnings("unchecked")
	public boolean appliesTo(T entry) {
		if (entry instanceof net.minecraft.core.block.Block<?> block) return block.hasTag((Tag<net.minecraft.core.block.Block<?>>) (Tag<?>) this);
		if (entry instanceof net.minecraft.core.world.type.WorldType type) return type.hasTag((Tag<net.minecraft.core.world.type.WorldType>) (Tag<?>) this);
		return false;
	}

	@Override
	public String toString() { return name; }
}
