// Stand-in for the game engine: a named tag that registry entries carry.
package net.minecraft.core.data.tag;

public final class Tag<T> {
	private final String name;

	private Tag(String name) { this.name = name; }

	public static <T> Tag<T> of(String name) { return new Tag<>(name); }

	public String getName() { return name; }

	@Override
	public String toString() { return name; }
}
