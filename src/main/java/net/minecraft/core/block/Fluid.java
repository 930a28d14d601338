package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/**
 * What one kind of fluid does; a {@link BlockLogicFluid} holds one and hands it its ticks and encounters.
 */
public interface Fluid {
	/** Ticks between two flow updates. */
	int tickDelay();

	void animationTick(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand);

	/** Turns the fluid at tilePos into a solid block where the encountered material hardens it; true if it did. */
	boolean checkForHarden(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered);

	/** Whether still blocks of this fluid take random ticks. */
	boolean shouldTick();

	void updateTickStill(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand);

	/** How much the level drops with each block of flow. */
	byte getFlowDecayMod(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos);

	/** Whether a flowing block fed from two sources becomes a source itself. */
	boolean canBecomeSource(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand);

	/** Called when the fluid flows into the position, replacing what was there. */
	void onFlowIntoBlock(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, int meta);

	boolean canSpreadTo(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, @NotNull Material material);
}
