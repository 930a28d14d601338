// Stand-in for the game engine: a registered block type; holds its id, key, tags and the logic that runs it.
package net.minecraft.core.block;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;

import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

public class Block<T extends BlockLogic> {
	private final String key;
	private final int id;
	private final T logic;
	private final Set<Tag<Block<?>>> tags = new HashSet<>();
	private Item item;
	private Supplier<? extends TileEntity> entityFactory;
	private boolean ticking;

	public Block(String key, int id, Function<Block<T>, T> logicFactory) {
		this.key = key;
		this.id = id;
		this.item = new Item(key, id);
		this.logic = logicFactory.apply(this);
	}

	public int id() { return id; }
	public String getKey() { return key; }
	public T getLogic() { return logic; }
	public Material getMaterial() { return logic.getMaterial(); }
	public Item asItem() { return item; }
	public ItemStack getDefaultStack() { return new ItemStack(item); }
	public void setBlockItem(Supplier<? extends Item> item) { this.item = item.get(); }
	/** The world gives each position of this block a tile entity from the factory. */
	public Block<T> withEntity(Supplier<? extends TileEntity> factory) { this.entityFactory = factory; return this; }
	public Supplier<? extends TileEntity> getEntityFactory() { return entityFactory; }
	public static boolean hasLogicClass(Block<?> block, Class<?> logicClass) { return logicClass.isInstance(block.getLogic()); }
	public boolean solid() { return logic.isSolidRender() && logic.isCubeShaped(); }
	public boolean hasTag(Tag<Block<?>> tag) { return tags.contains(tag); }
	public boolean shouldTick() { return ticking; }
	public void setTicking(boolean ticking) { this.ticking = ticking; }

	@SafeVarargs
	public final Block<T> withTags(Tag<Block<?>>... tags) {
		this.tags.addAll(java.util.List.of(tags));
		return this;
	}

	@Override
	public String toString() { return key; }
}
