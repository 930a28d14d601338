// Stand-in for the game engine: a registered item type, identified by key and id.
package net.minecraft.core.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.block.entity.TileEntityActivator;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

public class Item {
	private static final Map<Integer, Item> BY_ID = new HashMap<>();
	protected static final Random itemRand = new Random();
	protected final String key;
	public final int id;
	protected int maxStackSize = 64;
	/** How much use it takes before it breaks; 0 for an item that does not wear. */
	protected int maxDamage;

	public Item(String key, int id) {
		this.key = key;
		this.id = id;
		BY_ID.put(id, this);
	}

	/** An item whose key is its name; the namespaced id is the engine's and not kept here. */
	public Item(String name, String namespaceId, int id) { this(name, id); }

	public static Item getItem(int id) { return BY_ID.get(id); }

	public String getKey() { return key; }
	public int getItemStackLimit() { return maxStackSize; }
	public int getMaxDamage() { return maxDamage; }
	public int getItemStackLimit(ItemStack stack) { return getItemStackLimit(); }
	public String getLanguageKey(ItemStack stack) { return getKey(); }
	/** Whether using the item looks at fluids, and whether it can be used on the entity. */
	public boolean interactsWithFluid(ItemStack selfStack) { return false; }
	public boolean interactsWithEntity(ItemStack selfStack, Entity entity) { return true; }
	/** Used by a player in the air; returns the stack to keep in hand. */
	public ItemStack onUse(ItemStack selfStack, World world, Player player) { return selfStack; }
	/** Used by a player on a mob; returns whether the use was handled. */
	public boolean useOnEntity(ItemStack selfStack, Player player, Mob mob) { return false; }
	/** Used by a player on a block; returns whether the use was handled. */
	public boolean onUseOnBlock(ItemStack selfStack, World world, Player player, TilePosc blockPos, Side side, double xHit, double yHit) { return false; }
	/** Used by an activator on the block in front of it. */
	public void onUseByActivator(ItemStack selfStack, World world, TileEntityActivator activator, Random random, TilePosc blockPos, Direction direction, double offX, double offY, double offZ) {}
	public ItemStack getDefaultStack() { return new ItemStack(this); }

	@Override
	public String toString() { return key; }
}
