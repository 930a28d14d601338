// Stand-in for the game engine: base of every block's behaviour; the engine calls these hooks, the defaults do nothing.
package net.minecraft.core.block;

import java.util.List;
import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.particle.ParticleEmitterRange;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogic {
	public final Block<?> block;
	protected final Material material;
	protected final AABBd bounds = new AABBd(0, 0, 0, 1, 1, 1);

	public BlockLogic(Block<?> block, Material material) {
		this.block = block;
		this.material = material;
	}

	public int id() { return block.id(); }
	public Material getMaterial() { return material; }

	public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		bounds.setMin(minX, minY, minZ).setMax(maxX, maxY, maxZ);
	}

	/** The block's box inside its cell, from its state. */
	public AABBdc getBoundsFromState(WorldSource source, TilePosc tilePos) { return new AABBd(bounds); }

	public AABBdc getCollisionAABB(WorldSource source, TilePosc tilePos) {
		return new AABBd(getBoundsFromState(source, tilePos)).translate(tilePos.x(), tilePos.y(), tilePos.z());
	}

	/** Adds the box to the list when it meets the query box. */
	protected void addIntersectingBoundingBox(AABBdc query, AABBdc box, List<AABBdc> list) {
		if (box.intersectsAABB(new AABBd(query))) list.add(box);
	}

	/** The boxes at the position that meet the query box, as entities collide with them. */
	public void getCollisionAABBs(World world, TilePosc tilePos, AABBdc aabb, List<AABBdc> aabbList) {
		if (material.blocksMotion()) addIntersectingBoundingBox(aabb, getCollisionAABB(world, tilePos), aabbList);
	}

	public boolean isSolidRender() { return true; }
	public boolean renderAsNormalBlockOnCondition(WorldSource source, TilePosc tilePos) { return isSolidRender() && isCubeShaped(); }
	/** Whether this block, moved by a piston, shoves entities of the class; the stand-in moves no entities. */
	public boolean pushesEntities(WorldSource source, TilePosc tilePos, Class<? extends Entity> entityClass) { return false; }
	public boolean isCubeShaped() { return true; }
	public ISupport getSupport(World world, TilePosc tilePos, Side side) { return FullSupport.INSTANCE; }
	protected int getMatcherEquivalenceData(int data) { return data; }
	protected boolean isSameBlockForMatcher(Block<?> other) { return other == block; }

	/** Whether the block at thatPos counts as the same as this one at thisPos, as a matcher compares them. */
	public boolean isEquivalent(World world, TilePosc thisPos, TilePosc thatPos) {
		return isSameBlockForMatcher(world.getBlockType(thatPos))
			&& getMatcherEquivalenceData(world.getBlockData(thisPos)) == getMatcherEquivalenceData(world.getBlockData(thatPos));
	}

	public ParticleEmitterRange getParticleEmitterRange() { return null; }
	public int getPistonPushReaction(World world, TilePosc tilePos) { return 0; }
	public int tickDelay() { return 10; }
	public boolean isSignalSource() { return false; }
	public boolean isEmittingSignal(WorldSource source, TilePosc tilePos, Side side) { return false; }
	public boolean isEmittingDirectSignal(World world, TilePosc tilePos, Side side) { return false; }

	public void updateTick(World world, TilePosc tilePos, Random rand, boolean isRandomTick) {}
	public void onNeighborChanged(World world, TilePosc tilePos, Block<?> block) {}
	public void onPlacedByWorld(World world, TilePosc tilePos) {}
	public void onRemoved(World world, TilePosc tilePos, int data) {}
	public boolean onInteracted(World world, TilePosc tilePos, Player player, Side side, double xHit, double yHit) { return false; }
	public void onActivatorInteracted(World world, TilePosc tilePos, TileEntityActivator activator, Direction direction) {}
	public void onEntityCollision(World world, TilePosc tilePos, Entity entity) {}
	public void onEntityWalkedOn(World world, TilePosc tilePos, Entity entity) {}
	/** Client-side effects, called for blocks near the player each frame. */
	public void animationTick(World world, TilePosc tilePos, Random rand) {}
	public boolean canPlaceOnSide(World world, TilePosc tilePos, Side side) { return canPlaceAt(world, tilePos); }
	public boolean canPlaceAt(World world, TilePosc tilePos) { return world.isAirBlock(tilePos) || world.getBlockType(tilePos) == block; }
	public boolean canStay(World world, TilePosc tilePos) { return true; }
	public void onPlacedOnSide(World world, TilePosc tilePos, Side side, double xHit, double yHit) {}
	public void onPlacedByMob(World world, TilePosc tilePos, Side side, Mob mob, double xHit, double yHit) {}

	public ItemStack[] getBreakResult(World world, EnumDropCause dropCause, int data, TileEntity tileEntity) {
		// Air drops nothing.
		return material == Materials.AIR ? null : new ItemStack[]{block.getDefaultStack()};
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause dropCause, TilePosc tilePos, int data, TileEntity tileEntity) {
		return getBreakResult(world, dropCause, data, tileEntity);
	}

	// Piston hooks: a block in a moving line, its neighbour in the line changing, its move ending, and thrown.
	public void onMoved(World world, TilePosc sourcePos, TilePosc targetPos, IMovingBlock block, int indexInLine, MovingLine line) {}
	public void onMovingNeighborChanged(World world, TilePosc targetPos, IMovingBlock block, int indexInLine, MovingLine line, Block<?> source) {}
	public void onMoveComplete(World world, TilePosc tilePos) {}
	public void onFlung(World world, TilePosc sourcePos, int data, CarriedBlock block) {}

	/** Drops what {@link #getBreakResult} gives as item entities at the position. */
	public void dropWithCause(World world, EnumDropCause cause, TilePosc tilePos, int data, TileEntity tileEntity, Player player) {
		ItemStack[] stacks = getBreakResult(world, cause, tilePos, data, tileEntity);
		if (stacks == null) return;
		for (ItemStack stack : stacks) {
			if (stack != null) world.dropItem(tilePos.x() + 0.5, tilePos.y() + 0.5, tilePos.z() + 0.5, stack);
		}
	}
}
