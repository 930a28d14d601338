/*
 * Ember block that explodes when a player or wolf touches or walks on it, and shows flame and
 * smoke while its top is open. ignite burns and hurts the entity, flings it up and along its
 * horizontal motion, then replaces the block with air and creates an explosion; animationTick only
 * draws particles.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class BlockLogicEmber extends BlockLogic {

	public BlockLogicEmber(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}
	
	@Override
	public void onEntityCollision(@NotNull World world, @NotNull TilePosc pos, @NotNull Entity entity) {
		// Only players and wolves set it off; other entities touch it with no effect.
		if (entity instanceof Player || entity instanceof MobWolf) {
			ignite(world, pos, entity);
		}
	}
	
	@Override
	public void onEntityWalkedOn(@NotNull World world, @NotNull TilePosc pos, @NotNull Entity entity) {
		if (entity instanceof Player || entity instanceof MobWolf) {
			ignite(world, pos, entity);
		}
	}
	
	/**
	 * A null entity skips the damage and fling, so only the block removal and explosion happen.
	 */
	public void ignite(@NotNull World world, @NotNull TilePosc pos, Entity entity) {
		if (entity != null) {
			entity.hurt(null, 8, DamageType.BLAST);
			entity.remainingFireTicks = 100;
			double dx = entity.xd;
			double dz = entity.zd;
			double dxz = Math.sqrt(dx * dx + dz * dz);
			// With no horizontal motion the direction can't be normalised, so the entity is
			// launched straight up instead.
			if (dxz == 0d) {
				entity.fling(0d, 0.65d, 0d, 0.25f);
			} else {
				// Speed is the horizontal speed limited to 0.1–1. For example, dx=3 and dz=4 give
				// dxz=5 and speed 1, so the fling is (0.6, 0.65, 0.8).
				double speed = org.joml.Math.clamp(0.1d, 1d, dxz);
				entity.fling(dx / dxz * speed, 0.65d, dz / dxz * speed, 0.25f);
			}
		}

		world.setBlockType(pos, Blocks.AIR);
		world.createExplosion(null, pos.x(), pos.y(), pos.z(), 3.0f, true, false);
	}

	@Override
	public void animationTick(@NotNull World world, @NotNull TilePosc pos, @NotNull Random random) {
		double x = pos.x() + random.nextDouble();
		double z = pos.z() + random.nextDouble();

		TilePos up = new TilePos(pos.x(), pos.y() + 1, pos.z());

		final Block<?> upBlock = world.getBlockType(up);
		double y = pos.y() + 1.1d;
		boolean nextToAir = upBlock == Blocks.AIR;
		boolean nextToAshLayer = upBlock == Blocks.LAYER_ASH;
		if (nextToAshLayer) {
			// Raise the particles above the ash layers covering the ember
			final int upData = world.getBlockData(up);
			// Each ash layer is an eighth of a block: data 3 gives 4 layers, raising y by 0.5 to
			// pos.y+1.6.
			final int layers = 1 + (upData & BlockLogicLayerBase.MASK_HEIGHT);
			y += layers * 0.125d;
		}
		// Any other block above the ember hides all particles.
		if (!nextToAir && !nextToAshLayer) {
			return;
		}

		// Flame and extra smoke appear on about one tick in three; the single smoke puff below
		// appears on every tick.
		if (random.nextInt(3) == 0) {
			world.spawnParticle("flame", x, y, z, 0.0d, 0.01f, 0.0d, 0, false);
			world.spawnParticle("largesmoke", x, y + 0.3d, z, 0.0d, 0.02f, 0.0d, 0, false);
			world.spawnParticle("largesmoke", x, y + 0.3d, z, 0.0d, 0.01f, 0.0d, 0, false);
		}

		world.spawnParticle("largesmoke", x, y + 0.3d, z, 0.0d, 0.015f, 0.0d, 0, false);
	}

}
