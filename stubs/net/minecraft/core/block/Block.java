// Stand-in for the game engine: a registered block type; holds its id, key, tags and the logic that runs it.
package net.minecraft.core.block;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;

import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

public class Block<T extends BlockLogic> {
	private final String key;
	private final int id;
	private final T logic;
	private final Set<Tag<Block<?>>> tags = new HashSet<>();
	private Item item;
	private Supplier<? extends TileEntity> entityFactory;
	private boolean ticking;
	/**
	 * This stays 0 unless withHardness is called, and the stub registry never calls it. Even
	 * bedrock reads 0 here, where the game gives bedrock a negative hardness so it cannot be
	 * broken.
	 */
	private float hardness;
	/** How strongly this block's breaking particles fall. */
	public float blockParticleGravity = 1.0F;

	public Block(String key, int id, Function<Block<T>, T> logicFactory) {
		this.key = key;
		this.id = id;
		this.item = new net.minecraft.core.item.block.ItemBlock(this);
		this.logic = logicFactory.apply(this);
	}

	public int id() { return id; }
	public net.minecraft.core.util.collection.NamespaceID namespaceId() { return new net.minecraft.core.util.collection.NamespaceID("minecraft", "block/" + key); }
	public String getLanguageKey(int meta) { return "tile." + key; }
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
	public Block<T> withHardness(float hardness) { this.hardness = hardness; return this; }
	/** Negative for a block that cannot be broken. */
	public float getHardness() { return hardness; }
	public boolean shouldTick() { return ticking; }

	// The engine's block passes these calls on to its logic.
	public void onNeighborChanged(World world, TilePosc tilePos, Block<?> block) { logic.onNeighborChanged(world, tilePos, block); }
	public org.joml.primitives.AABBdc getBoundsFromState(WorldSource source, TilePosc tilePos) { return logic.getBoundsFromState(source, tilePos); }
	/** The light that reaches the block at the position. */
	public byte getLightIndex(WorldSource source, TilePosc tilePos) { return source.getSavedLightIndex(tilePos); }
	public boolean isEquivalent(World world, TilePosc thisPos, TilePosc thatPos) { return logic.isEquivalent(world, thisPos, thatPos); }
	public boolean isEmittingSignal(WorldSource source, TilePosc tilePos, Side side) { return logic.isEmittingSignal(source, tilePos, side); }
	public boolean isEmittingDirectSignal(World world, TilePosc tilePos, Side side) { return logic.isEmittingDirectSignal(world, tilePos, side); }
	public boolean pushesEntities(WorldSource source, TilePosc tilePos, Class<? extends Entity> entityClass) { return logic.pushesEntities(source, tilePos, entityClass); }
	public boolean renderAsNormalBlockOnCondition(WorldSource source, TilePosc tilePos) { return logic.renderAsNormalBlockOnCondition(source, tilePos); }
	public ItemStack[] getBreakResult(World world, EnumDropCause dropCause, int data, TileEntity tileEntity) { return logic.getBreakResult(world, dropCause, data, tileEntity); }
	public void dropWithCause(World world, EnumDropCause cause, TilePosc tilePos, int data, TileEntity tileEntity, Player player) { logic.dropWithCause(world, cause, tilePos, data, tileEntity, player); }
	public void onMoved(World world, TilePosc sourcePos, TilePosc targetPos, IMovingBlock block, int indexInLine, MovingLine line) { logic.onMoved(world, sourcePos, targetPos, block, indexInLine, line); }
	public void onMovingNeighborChanged(World world, TilePosc targetPos, IMovingBlock block, int indexInLine, MovingLine line, Block<?> source) { logic.onMovingNeighborChanged(world, targetPos, block, indexInLine, line, source); }
	public void setTicking(boolean ticking) { this.ticking = ticking; }

	@SafeVarargs
	public final Block<T> withTags(Tag<Block<?>>... tags) {
		this.tags.addAll(java.util.List.of(tags));
		return this;
	}

	@Override
	public String toString() { return key; }
}
