// Stand-in for the game engine: the item registry, holding the items the project's code names.
package net.minecraft.core.item;

public final class Items {
	private static int nextId = 16384;

	public static final Item SUGARCANE = register("sugarcane");

	private static Item register(String key) { return new Item(key, nextId++); }

	private Items() {}
}
