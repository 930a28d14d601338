package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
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

	/** How full a block of this fluid at the level is, from 8/9 for a source down to 1/9. */
	private static float getLevelFill(int level) {
		return level >= 8 ? 1.0F / 9.0F : (8 - level) / 9.0F;
	}

	/**
	 * The surface height at the corner on the low x and low z side of tilePos, from the four blocks that share
	 * it: full where this fluid lies on top of any of them, else the mean fill of those holding it, with open
	 * neighbours counting as empty and sources weighing ten times as much.
	 */
	public float getFluidHeight(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		TilePos query = new TilePos();
		float fill = 0;
		int weight = 0;
		for (int i = 0; i < 4; i++) {
			query.set(tilePos.x() - (i & 1), tilePos.y() + 1, tilePos.z() - (i >> 1 & 1));
			if (source.getBlockMaterial(query) == material) return 1.0F;
			query.y--;
			Material there = source.getBlockMaterial(query);
			if (there == material) {
				int level = source.getBlockData(query);
				int w = level == 0 ? 10 : 1;
				fill += getLevelFill(level) * w;
				weight += w;
			} else if (!there.isSolid()) {
				weight++;
			}
		}
		return weight == 0 ? 1.0F : fill / weight;
	}

	/**
	 * The way the surface runs down, as an angle in radians around the vertical, or -1000 where it lies still:
	 * the fluid flows toward lower neighbours of the same fluid and toward open ones.
	 */
	public double getSlopeAngle(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		TilePos query = new TilePos();
		int level = source.getBlockData(tilePos);
		double flowX = 0, flowZ = 0;
		for (Side side : Side.values()) {
			if (!side.isHorizontal()) continue;
			Material there = source.getBlockMaterial(tilePos.add(side, query));
			int drop;
			if (there == material) drop = source.getBlockData(query) - level;
			else if (!there.isSolid()) drop = 8 - level;
			else continue;
			flowX += side.offsetX() * drop;
			flowZ += side.offsetZ() * drop;
		}
		if (flowX == 0 && flowZ == 0) return -1000.0;
		return Math.atan2(flowZ, flowX) - Math.PI / 2;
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
