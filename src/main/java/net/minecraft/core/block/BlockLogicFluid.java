package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

/**
 * A still fluid block. It hands its ticks to its {@link Fluid}, and when a neighbour beside or above it
 * holds another material it lets the fluid decide whether it hardens.
 */
public class BlockLogicFluid extends BlockLogic {
	@NotNull
	public final Fluid fluid;

	public BlockLogicFluid(@NotNull Block<?> block, @NotNull Material material, @NotNull Fluid fluid) {
		super(block, material);
		this.fluid = fluid;
		block.setTicking(fluid.shouldTick());
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@NotNull
	public AABBdc getBounds() {
		return bounds;
	}

	@Override
	public int tickDelay() {
		return fluid.tickDelay();
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		checkForHarden(world, tilePos);
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		checkForHarden(world, tilePos);
	}

	/** Asks the fluid about each neighbour except the one below; stops at the first that hardens it. */
	protected boolean checkForHarden(@NotNull World world, @NotNull TilePosc tilePos) {
		TilePos neighbour = new TilePos();
		for (Side side : Side.values()) {
			if (side == Side.BOTTOM) continue;
			Material encountered = world.getBlockMaterial(tilePos.add(side.direction(), neighbour));
			if (encountered != material && fluid.checkForHarden(this, world, tilePos, encountered)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		fluid.updateTickStill(this, world, tilePos, rand);
	}

	@Override
	public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		fluid.animationTick(this, world, tilePos, rand);
	}

	/** Whether the other block is the same fluid as the given one, the still and flowing forms counting as one. */
	public static boolean isStillEquivalentToFlowing(@Nullable Block<?> fluidBlock, @NotNull Block<?> other) {
		return fluidBlock != null && fluidBlock.getLogic() instanceof BlockLogicFluid fluid && other.getLogic() instanceof BlockLogicFluid otherFluid
			&& fluid.material == otherFluid.material;
	}

	/** The hiss and smoke of a fluid meeting what cools or heats it. */
	public static void fizz(@NotNull World world, @NotNull TilePosc tilePos) {
		world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, tilePos.x() + 0.5F, tilePos.y() + 0.5F, tilePos.z() + 0.5F, "random.fizz", 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
		for (int i = 0; i < 8; i++) {
			world.spawnParticle("smoke", tilePos.x() + Math.random(), tilePos.y() + 1.2, tilePos.z() + Math.random(), 0.0, 0.0, 0.0, 0, false);
		}
	}
}
