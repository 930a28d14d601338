/*
 * Thermal vent logic whose block data holds a pressure counter in its low three bits. The counter
 * rises only while another vent block sits directly below and the block above is not solid. Once
 * the counter reaches the venting level, the next qualifying tick erupts. An eruption sends
 * particles, pings players within 200 blocks, flings nearby entities upward and resets the counter
 * to dormant. Losing the vent below resets the counter at once.
 */
package net.minecraft.core.block;

import java.util.List;
import java.util.Random;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.particle.ParticleEmitterRange;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;

public class BlockLogicThermalVent extends BlockLogic {
	/**
	 * Masks the low three bits, which hold states 0 to 7.
	 */
	public static final int META_MASK = 0x7;

	public static int DORMANT_STATE = 0;
	public static int VENTING_STATE = 4;

	public BlockLogicThermalVent(@NotNull Block<?> block) {
		super(block, Materials.BASALT);
		block.setTicking(true);
	}

	@Override
	public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		if (world.isClientSide) return;
		int state = getVentState(world.getBlockData(tilePos));
		double xPos = tilePos.x() + 0.5;
		double yPos = tilePos.y() + 1.125;
		double zPos = tilePos.z() + 0.5;
		if (world.getBlockType(tilePos.up(new TilePos())).solid()) return;
		world.spawnParticle("ventsmoke", xPos, yPos, zPos, 0.0, 0.005, 0, 1, 1e3, true);
		// Heavier smoke starts one step before venting, at state 3 or more, as a warning.
		if (hasVentBelow(world, tilePos) && state >= VENTING_STATE - 1) {
			for (int i = 0; i < 4; i++) {
				world.spawnParticle("ventsmoke", xPos, yPos, zPos, 0.0, 0.005, 0, 0, 1e3, true);
				world.spawnParticle("smoke", xPos + rand.nextFloat() - 0.5f, yPos, zPos + rand.nextFloat() - 0.5f, 0.0, 0.005, 0, 1, 1e3, true);
			}
		}
	}

	private static int getBuildupRate(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		if (world.getBlockType(tilePos.down(new TilePos())) == Blocks.MAGMA) {
			// Magma below doubles build-up. From state 3 it jumps to 5, which still fits the
			// three-bit mask and vents on the next step.
			return 2;
		}
		return 1;
	}

	private static boolean hasVentBelow(@NotNull World world, @NotNull TilePosc tilePos) {
		// Tests the logic class rather than one block, so any block that uses this logic counts as
		// a vent below.
		return Block.hasLogicClass(world.getBlockType(tilePos.down(new TilePos())), BlockLogicThermalVent.class);
	}

	@Override
	protected boolean isSameBlockForMatcher(@NotNull Block<?> other) {
		return Block.hasLogicClass(other, BlockLogicThermalVent.class);
	}

	@Override
	protected int getMatcherEquivalenceData(int data) {
		return 0;
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		if (!hasVentBelow(world, tilePos)) {
			if (getVentState(world.getBlockData(tilePos)) != DORMANT_STATE) {
				world.setBlockData(tilePos, DORMANT_STATE);
			}
		}
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		if (world.isClientSide) return;
		if (world.getBlockType(tilePos.up(new TilePos())).solid()) return;
		if (!hasVentBelow(world, tilePos)) {
			if (getVentState(world.getBlockData(tilePos)) != DORMANT_STATE) {
				world.setBlockData(tilePos, DORMANT_STATE);
			}
			return;
		}
		// Only three of every four ticks build pressure or vent; the fourth does nothing.
		if (rand.nextInt(4) != 0) {
			int state = getVentState(world.getBlockData(tilePos));
			if (state < VENTING_STATE) {
				int buildUpRate = getBuildupRate(world, tilePos, rand);
				state += buildUpRate;
				world.setBlockData(tilePos, state);
			} else {
				vent(world, tilePos, rand);
			}
		}
	}

	private static void alertNearbyPlayers(@NotNull World world, @NotNull TilePosc tilePos) {
		double searchRadius = 200;
		double ventX = tilePos.x() + 0.5;
		double ventY = tilePos.y() + 0.5;
		double ventZ = tilePos.z() + 0.5;
		List<Player> nearbyPlayers = world.getPlayersWithinRange(ventX, ventY, ventZ, searchRadius);
		for (Player player : nearbyPlayers) {
			player.handleThermalPing(player, ventX, ventY, ventZ, searchRadius);
		}
	}

	private static int getVentState(int data) {
		return META_MASK & data;
	}

	private static void vent(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		for (int i = 0; i < 40; i++) {
			double xPos = tilePos.x() + 0.5;
			double yPos = tilePos.y() + 1.125;
			double zPos = tilePos.z() + 0.5;
			double xd = (rand.nextFloat() - 0.5) * 0.5;
			double zd = (rand.nextFloat() - 0.5) * 0.5;
			world.spawnParticle("ventsmoke", xPos, yPos, zPos, 0.0, 0.25 + rand.nextFloat(), 0, 1, false);
			world.spawnParticle("flame", xPos, yPos, zPos, xd, 0.25 + rand.nextFloat(), zd, 0, false);
		}
		if (!world.isClientSide) {
			alertNearbyPlayers(world, tilePos);

			// The box covers the 3x3 area around the vent, from the vent's own level up to seven
			// blocks above.
			List<Entity> entities = world.getEntitiesWithinAABB(Entity.class,
			new AABBd(tilePos.x() - 1, tilePos.y(), tilePos.z() - 1, tilePos.x() + 2, tilePos.y() + 7, tilePos.z() + 2));
			for (@NotNull Entity entity : entities) {
				entity.fling(0, 2, 0, 1);
			}
			world.setBlockData(tilePos, DORMANT_STATE);
		}
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		super.onPlacedByWorld(world, tilePos);
		if (!world.isClientSide) {
			// A random start of 0 to 3 stays below VENTING_STATE, so a stacked vent needs at least
			// one more build-up step before it erupts.
			world.setBlockData(tilePos, hasVentBelow(world, tilePos) ? world.rand.nextInt(VENTING_STATE) : DORMANT_STATE);
		}
	}

	@Override
	@Nullable
	public ParticleEmitterRange getParticleEmitterRange() {
		return ParticleEmitterRange.FAR;
	}
}
