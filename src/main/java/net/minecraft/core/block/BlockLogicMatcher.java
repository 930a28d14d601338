/*
 * A block that compares the two blocks at the ends of its axis and switches between an inactive
 * and an active variant depending on whether they are equivalent. Placement, neighbour changes and
 * piston moves schedule a block tick after tickDelay. That tick calls updateState, which reads the
 * axis from the low two data bits, compares the front and back neighbours, and swaps the block
 * type while keeping its data. The active variant emits a signal toward sides off its axis.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicMatcher extends BlockLogicAxisAligned {
	/**
	 * Fixed per registered variant; a state change replaces the block with MATCHER or
	 * MATCHER_ACTIVE instead of changing this field.
	 */
	public final boolean isActive;
	public BlockLogicMatcher(@NotNull Block<?> block, boolean isActive) {
		super(block, Materials.NETHERRACK);
		this.isActive = isActive;
	}

	@Override
	protected boolean isSameBlockForMatcher(@NotNull Block<?> other){
		// Matchers count as the same only when their active states agree, so MATCHER and
		// MATCHER_ACTIVE differ.
		return other.getLogic() instanceof BlockLogicMatcher matcher && this.isActive == matcher.isActive;
	}

	@Override
	public int tickDelay() {
		return 4;
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		// Random ticks are ignored; only scheduled ticks re-evaluate, so output lags input by
		// tickDelay, which is four ticks.
		if (isRandomTick) return;
		this.updateState(world, tilePos);
	}

	@Override
	public void onPlacedByMob(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, @NotNull Mob entity, double xHit, double yHit) {
		// Only the axis of the facing is stored, so facing east or west both yield X.
		Axis facing = entity.getPlacementDirection(side, PlacementMode.FACING).axis();
		world.setBlockDataNotify(tilePos, axisToMeta(facing));
		// Checks soon after placement, since the neighbours may already match.
		world.scheduleBlockUpdate(tilePos, block, tickDelay());
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		super.onPlacedByWorld(world, tilePos);
		world.scheduleBlockUpdate(tilePos, block, tickDelay());
	}

	@Override
	public void onPlacedOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xPlaced, double yPlaced) {
		super.onPlacedOnSide(world, tilePos, side, xPlaced, yPlaced);
		world.scheduleBlockUpdate(tilePos, block, tickDelay());
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> neighbor) {
		this.scheduleUpdate(world, tilePos);
	}

	private void scheduleUpdate(@NotNull World world, @NotNull TilePosc tilePos) {
		world.scheduleBlockUpdate(tilePos, this.block, tickDelay());
		//Schedule a second, later update while a moving piston block is next to this one
		if(this.hasMovingPistonNeighbor(world, tilePos)) world.scheduleBlockUpdate(tilePos, this.block, 2 + tickDelay());
	}

	/**
	 * Looks at the same two cells along the axis that updateState compares; any axis other than X
	 * or Y falls through to Z.
	 */
	private boolean hasMovingPistonNeighbor(@NotNull World world, @NotNull TilePosc tilePos) {
		// Masks the low two bits, where the axis is stored; higher data bits are ignored.
		Axis orientation = metaToAxis(world.getBlockData(tilePos) & 0b0011);
		TilePos front = new TilePos(tilePos);
		TilePos back = new TilePos(tilePos);
		switch (orientation) {
			case X -> {
				front.x++;
				back.x--;
			}
			case Y -> {
				front.y++;
				back.y--;
			}
			default -> {
				front.z++;
				back.z--;
			}
		}
		return world.getBlockType(front) == Blocks.PISTON_MOVING || world.getBlockType(back) == Blocks.PISTON_MOVING;
	}

	@Override
	public void onMoved(@NotNull World world, @NotNull TilePosc sourcePos, @NotNull TilePosc targetPos, @NotNull IMovingBlock movingBlock, int indexInLine, @NotNull MovingLine line) {
		// Schedules at the target, because the block now lives there and its new ends must be
		// compared.
		this.scheduleUpdate(world, targetPos);
	}

	@Override
	public void onFlung(@NotNull World world, @NotNull TilePosc sourcePos, int meta, @NotNull CarriedBlock carriedBlock) {
		// A flung matcher is carried as the inactive variant whichever variant it was; only the
		// block id is rewritten.
		carriedBlock.blockId = Blocks.MATCHER.id();
	}

	public void updateState(@NotNull World world, @NotNull TilePosc tilePos) {
		Axis orientation = metaToAxis(world.getBlockData(tilePos) & 0b0011);
		TilePos front = new TilePos(tilePos);
		TilePos back = new TilePos(tilePos);
		switch (orientation) {
			case X -> {
				front.x++;
				back.x--;
			}
			case Y -> {
				front.y++;
				back.y--;
			}
			default -> {
				front.z++;
				back.z--;
			}
		}
		final @Nullable Block<?> frontBlock = world.getBlockType(front);
		//Compare the blocks on both ends of the axis
		final boolean backMatchesFront = frontBlock.isEquivalent(world, front, back);
		// Replaces the block only when the result disagrees with the current variant, passing the
		// data through so the axis survives the swap.
		if (!this.isActive && backMatchesFront){
			world.setBlockTypeDataNotify(tilePos, Blocks.MATCHER_ACTIVE, world.getBlockData(tilePos));
		}else if (this.isActive && !backMatchesFront){
			world.setBlockTypeDataNotify(tilePos, Blocks.MATCHER, world.getBlockData(tilePos));
		}

	}
	@Override
	public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		// Only the active variant plays this event on animation ticks.
		if (!this.isActive) return;
		world.playBlockEvent(tilePos, 1009, BlockLogicConduit.packEventConduitData(null, 10));
	}

	@Override
	public boolean isSignalSource() {
		return true;
	}

	@Override
	public boolean isEmittingSignal(@NotNull WorldSource blockAccess, @NotNull TilePosc tilePos, @NotNull Side side) {
		// For example, with axis X the two sides on the X axis get no signal and the other four
		// do.
		return this.isActive && metaToAxis(blockAccess.getBlockData(tilePos)) != side.axis();
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int meta, @Nullable TileEntity blockTileEntity) {
		// An improper tool drops nothing; otherwise both variants drop a single inactive matcher.
		if(dropCause == EnumDropCause.IMPROPER_TOOL){
			return null;
		}else{
			return new ItemStack[]{new ItemStack(Blocks.MATCHER)};
		}
	}
}
