// Stand-in for the game engine: a registered item type, identified by key and id.
package net.minecraft.core.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
	private static final Map<Integer, Item> BY_ID = new HashMap<>();
	protected final String key;
	public final int id;
	protected int maxStackSize = 64;

	public Item(String key, int id) {
		this.key = key;
		this.id = id;
		BY_ID.put(id, this);
	}

	public static Item getItem(int id) { return BY_ID.get(id); }

	public String getKey() { return key; }
	public int getItemStackLimit() { return maxStackSize; }
	public ItemStack getDefaultStack() { return new ItemStack(this); }

	@Override
	public String toString() { return key; }
}
