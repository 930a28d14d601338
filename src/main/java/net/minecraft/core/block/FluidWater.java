/*
 * Water's rules for the fluid blocks that hold it: flowing water updates every five ticks, loses
 * one level per tile sideways and makes new sources, while still water never ticks.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/** Water: it flows fast and far, two sources feed a third, and it hardens where it meets lava or acid. */
public class FluidWater implements Fluid {
	@Override
	public int tickDelay() {
		return 5;
	}

	@Override
	public void animationTick(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
	}

	@Override
	public boolean checkForHarden(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
		return FluidHardening.hardenWater(world, tilePos, encountered);
	}

	@Override
	public boolean shouldTick() {
		// The BlockLogicFluid constructor reads this to set the block's ticking, so
		// updateTickStill is never reached by random ticks.
		return false;
	}

	@Override
	public void updateTickStill(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
	}

	@Override
	public byte getFlowDecayMod(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos) {
		// From a source at level 0, each sideways tile adds 1, so water spreads seven tiles: at
		// level 7, 7 + 1 exceeds MAX_LEVEL.
		return 1;
	}

	@Override
	public boolean canBecomeSource(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		// A flowing block with two source neighbours beside it always becomes a source.
		return true;
	}

	@Override
	public void onFlowIntoBlock(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, int meta) {
	}

	@Override
	public boolean canSpreadTo(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, @NotNull Material material) {
		// Where water reaches lava or acid, that fluid hardens instead.
		return material != Materials.LAVA && material != Materials.ACID;
	}
}
