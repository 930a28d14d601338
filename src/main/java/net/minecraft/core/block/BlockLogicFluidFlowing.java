package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/**
 * A fluid that spreads. Its data is its level: 0 for a source, 1 where it falls in from above, and rising by
 * the fluid's flow decay with each tile it runs sideways, up to {@link #MAX_LEVEL}. It falls where it can and
 * spreads sideways only where it cannot. A flowing block takes its level from what feeds it and drains away
 * once nothing does.
 */
public class BlockLogicFluidFlowing extends BlockLogicFluid {
	public static final int MAX_LEVEL = 7;

	public BlockLogicFluidFlowing(@NotNull Block<?> block, @NotNull Material material, @NotNull Fluid fluid) {
		super(block, material, fluid);
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		if (!checkForHarden(world, tilePos)) world.scheduleBlockUpdate(tilePos, block, tickDelay());
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		if (!checkForHarden(world, tilePos)) world.scheduleBlockUpdate(tilePos, this.block, tickDelay());
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		if (isRandomTick) {
			super.updateTick(world, tilePos, rand, true);
			return;
		}
		int level = world.getBlockData(tilePos);
		int decay = fluid.getFlowDecayMod(this, world, tilePos);
		if (level > 0) {
			int fed = getFedLevel(world, tilePos, decay, rand);
			if (fed > MAX_LEVEL) {
				world.setBlockTypeNotify(tilePos, Blocks.AIR);
				return;
			}
			if (fed != level) world.setBlockDataNotify(tilePos, level = fed);
		}
		TilePos target = tilePos.down(new TilePos());
		if (canFlowInto(world, target)) {
			flowInto(world, target, 1);
			return;
		}
		if (level + decay > MAX_LEVEL) return;
		for (Side side : Side.values()) {
			if (side.isHorizontal() && canFlowInto(world, tilePos.add(side, target))) flowInto(world, target, level + decay);
		}
	}

	/** The level that what feeds this block gives it: 1 from above, else one decay more than the lowest level beside it. */
	private int getFedLevel(@NotNull World world, @NotNull TilePosc tilePos, int decay, @NotNull Random rand) {
		TilePos neighbour = new TilePos();
		if (world.getBlockMaterial(tilePos.up(neighbour)) == material) return 1;
		int level = MAX_LEVEL + 1, sources = 0;
		for (Side side : Side.values()) {
			if (!side.isHorizontal() || world.getBlockMaterial(tilePos.add(side, neighbour)) != material) continue;
			int neighbourLevel = world.getBlockData(neighbour);
			if (neighbourLevel == 0) sources++;
			level = Math.min(level, neighbourLevel + decay);
		}
		return sources >= 2 && fluid.canBecomeSource(this, world, tilePos, rand) ? 0 : level;
	}

	private boolean canFlowInto(@NotNull World world, @NotNull TilePos tilePos) {
		Material there = world.getBlockMaterial(tilePos);
		return tilePos.y >= 0 && there != material && !there.blocksMotion() && fluid.canSpreadTo(this, world, tilePos, there);
	}

	private void flowInto(@NotNull World world, @NotNull TilePos tilePos, int level) {
		if (!world.isAirBlock(tilePos)) fluid.onFlowIntoBlock(this, world, tilePos, level);
		world.setBlockTypeDataNotify(tilePos, block, level);
	}
}
