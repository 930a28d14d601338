/*
 * Keeps the client's live particles in two lists, one per texture group, and recycles removed
 * particles through per-class pools so block effects can reuse instances instead of allocating.
 * tick() advances the world's emitters and every particle, moving dead ones into their pool.
 * renderParticles() draws the world-texture group with distance and frustum culling and records
 * the camera position that add() later uses to evict distant particles once a list reaches the
 * configured cap. destroy() and crack() build block-breaking particles, taking pooled instances
 * first, and hand them to add().
 */
package net.minecraft.client.render;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.particle.Particle;
import net.minecraft.client.render.particle.ParticleBlockBreaking;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.CompareFunc;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorParticle;
import net.minecraft.client.render.tessellator.TessellatorParticleShader;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.MaterialGas;
import net.minecraft.core.block.material.MaterialLiquid;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import org.lwjgl.opengl.GL41;

public final class ParticleEngine {
	public static final int WORLD_TEXTURE = 0;
	public static final int ENTITY_PARTICLE_TEXTURE = 1;
	public static final int TEXTURE_COUNT = 2;

	@NotNull
	private final TessellatorParticleShader shaderParticleTessellator = new TessellatorParticleShader(160000);

	private World world;
	/**
	 * One list per texture group, indexed by WORLD_TEXTURE or ENTITY_PARTICLE_TEXTURE, so a
	 * particle's getParticleTexture() must return 0 or 1 or add() fails on the array index.
	 */
	private final List<Particle>[] particles = new ObjectArrayList[2];

	private final Random rand = new Random();

	/**
	 * Reuse pools keyed by the particle's exact runtime class; add() and tick() each cap a pool at
	 * PARTICLES_CAP entries, dropping further removed particles.
	 */
	private final Map<Class<?>, ObjectArrayList<Particle>> particlePools = new HashMap<>();

	private final AABBd cullingAABB = new AABBd();

	/**
	 * Counts calls to tick(); the setter lets callers overwrite it.
	 */
	private int globalTick = 0;

	/**
	 * Camera position from the latest renderParticles() call, read by getIndexToRemove(); all
	 * three stay 0 until the first render.
	 */
	private double lastCamX;
	private double lastCamY;
	private double lastCamZ;

	public ParticleEngine(World world) {
		// A null world leaves the field unset, so tick() needs setWorld() to have supplied a world
		// before it runs.
		if (world != null) {
			this.world = world;
		}

		for (int i = 0; i < particles.length; i++) {
			particles[i] = new ObjectArrayList<>();
		}
	}

	/**
	 * Stores the particle in its texture group's list; when that list already holds PARTICLES_CAP
	 * entries, one existing particle is evicted first so the size never grows past the cap.
	 */
	public void add(@NotNull Particle particle) {
		int t = particle.getParticleTexture();
		if (particles[t].size() >= GameSettings.PARTICLES_CAP.value) {
			// If the particle list is at its limit, remove one of the particles furthest from the camera
			int indexToRemove = getIndexToRemove(t);
			Particle removed = particles[t].remove(indexToRemove);
			// The evicted particle goes into its class's pool so getPooledParticle() can hand it
			// out again.
			ObjectArrayList<Particle> pool = particlePools.computeIfAbsent(removed.getClass(), k -> new ObjectArrayList<>());
			if (pool.size() < GameSettings.PARTICLES_CAP.value) {
				pool.add(removed);
			}
		}
		particles[t].add(particle);
		// init() runs on every particle that add() stores, including ones that destroy() and
		// crack() already initialised with a block position.
		particle.init();
	}

	/**
	 * Returns the index of the farthest particle among at most the first 50 in list t, which
	 * bounds the cost; a farther particle beyond index 49 is never chosen.
	 */
	private int getIndexToRemove(int t) {
		int indexToRemove = 0;
		// Starting below zero means index 0 is picked even when every scanned particle sits
		// exactly at the camera.
		double maxDistSq = -1;
		// Scan the first 50 particles for the one furthest away from the camera to remove
		int scanLimit = Math.min(50, particles[t].size());
		for (int i = 0; i < scanLimit; i++) {
			Particle check = particles[t].get(i);
			double distSq = ((check.x - lastCamX) * (check.x - lastCamX)) +
					((check.y - lastCamY) * (check.y - lastCamY)) +
					((check.z - lastCamZ) * (check.z - lastCamZ));
			if (distSq > maxDistSq) {
				maxDistSq = distSq;
				indexToRemove = i;
			}
		}
		return indexToRemove;
	}

	public void tick() {
		globalTick++;
		// Particle emitters only tick when there is a local player
		Player localPlayer = this.world.players.isEmpty() ? null : this.world.players.get(0);
		if (localPlayer != null) {
			this.world.particleEmitters.tick(this.world, localPlayer, GameSettings.PARTICLE_RENDER_DISTANCE.value);
		}

		for (int tt = 0; tt < particles.length; tt++) {
			for (int i = 0; i < particles[tt].size(); ++i) {
				Particle p = particles[tt].get(i);
				p.tick();
				if (p.removed) {
					// Decrementing i after removal makes the next iteration revisit the same
					// index, which now holds the element that shifted down.
					particles[tt].remove(i--);
					Class<?> c = p.getClass();
					ObjectArrayList<Particle> pl = particlePools.get(c);
					if (pl == null) {
						pl = new ObjectArrayList<>();
						particlePools.put(c, pl);
					}
					// Same per-class pool cap as add(), so a burst of dying particles cannot grow
					// a pool past PARTICLES_CAP.
					if (pl.size() < GameSettings.PARTICLES_CAP.value) {
						pl.add(p);
					}
				}
			}
		}
	}

	public void renderParticles(@NotNull ICamera camera, float partialTick) {
		GLRenderer.pushFrame();
		GLRenderer.setColor4f(1f, 1f, 1f, 1f);
		GLRenderer.setShader(Shaders.PARTICLE);
		// Units 2 and 3 get the atlas's emissive and mask-colour layers; unit 0 is made active
		// again before binding the main atlas so that bind and any later binds land on unit 0.
		GL41.glActiveTexture(GL41.GL_TEXTURE2);
		TextureRegistry.worldAtlas.layerTextureMap.get("emissive").bind();
		GL41.glActiveTexture(GL41.GL_TEXTURE3);
		TextureRegistry.worldAtlas.layerTextureMap.get("maskColor").bind();
		GL41.glActiveTexture(GL41.GL_TEXTURE0);
		TextureRegistry.worldAtlas.bind();

		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.enableState(State.DEPTH_TEST);
		GLRenderer.setDepthFunc(CompareFunc.LESS);

		TessellatorParticle tessellator = this.shaderParticleTessellator;
		tessellator.setupParticleValues(camera, partialTick);

		// reduce camera origin calls to 1 per call
		double xOff = camera.getX(partialTick);
		double yOff = camera.getY(partialTick);
		double zOff = camera.getZ(partialTick);

		lastCamX = xOff;
		lastCamY = yOff;
		lastCamZ = zOff;

		// Render distance is in 16-block units and compared squared, so a setting of 4 gives 64
		// blocks and a limit of 4096.
		double maxDist = (GameSettings.PARTICLE_RENDER_DISTANCE.value * 16D);
		double maxRenderDistSq = maxDist * maxDist;

		// Cache this value
		boolean frustumCull = GameSettings.FRUSTUM_CULLING.value;

		// Only world texture particles are drawn here; entity particles go through renderLitParticles
		for (int tt = 0; tt == WORLD_TEXTURE; ++tt) {
			if (!particles[tt].isEmpty()) {
				// Vertices are emitted relative to the camera; the translation is reset to zero
				// after drawing so later users of the shared tessellator are not offset.
				tessellator.setTranslation(-xOff, -yOff, -zOff);
				tessellator.startDrawingParticles();

				for (int i = 0; i < particles[tt].size(); ++i) {
					Particle p = particles[tt].get(i);

					// The distance cull uses the particle's current tick position, while the
					// frustum test below uses the position interpolated by partialTick.
					double distSq = ((p.x - xOff) * (p.x - xOff)) + ((p.y - yOff) * (p.y - yOff)) + ((p.z - zOff) * (p.z - zOff));

					if (distSq > maxRenderDistSq) {
						continue;
					}

					if (frustumCull) {
						double lerpX = MathHelper.lerp(p.xo, p.x, partialTick);
						double lerpY = MathHelper.lerp(p.yo, p.y, partialTick);
						double lerpZ = MathHelper.lerp(p.zo, p.z, partialTick);
						// Half-width of the culling box; a particle of size 10 is tested as a box
						// reaching 1 block out from its centre in each axis.
						double r = p.size * 0.1;

						this.cullingAABB.setMin(lerpX - r, lerpY - r, lerpZ - r);
						this.cullingAABB.setMax(lerpX + r, lerpY + r, lerpZ + r);

						if (!camera.getFrustum().isVisible(this.cullingAABB, partialTick)) {
							continue;
						}
					}

					p.render(tessellator, partialTick);
				}

				tessellator.drawParticles();
			}
		}

		tessellator.setTranslation(0D, 0D, 0D);
		GLRenderer.popFrame();
	}

	/**
	 * Retrieve a particle from the pool based on its class type.
	 *
	 * @return The reused particle instance or null.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Particle> T getPooledParticle(Class<T> type) {
		// Creates an empty pool on first request and pops the last entry, so the most recently
		// pooled instance is reused first.
		ObjectArrayList<Particle> pool = particlePools.computeIfAbsent(type, k -> new ObjectArrayList<>());

		if (!pool.isEmpty()) {
			return (T) pool.remove(pool.size() - 1);
		}

		return null;
	}

	public void renderLitParticles(ICamera camera, float partialTick) {
		final int tt = ENTITY_PARTICLE_TEXTURE; // Only entity particle textures need hardware lighting
		if (particles[tt].isEmpty()) {
			return;
		}

		// reduce camera origin calls to 1 per call
		double xOff = camera.getX(partialTick);
		double yOff = camera.getY(partialTick);
		double zOff = camera.getZ(partialTick);

		for (int i = 0; i < particles[tt].size(); i++) {
			Particle p = particles[tt].get(i);
			// Lit particles draw themselves one by one with the camera position passed in; this
			// path does no distance or frustum culling.
			p.renderLit(partialTick, xOff, yOff, zOff);
		}
	}


	/**
	 * Empties both particle lists when the world changes; the pools are kept.
	 */
	public void setWorld(World world) {
		this.world = world;
		for (int i = 0; i < TEXTURE_COUNT; i++) {
			particles[i].clear();
		}
	}

	/**
	 * Spawns an amount³ grid of breaking particles across the block's bounds: 4³ = 64 normally and
	 * 2³ = 8 on reduced quality, nothing when particles are off or the block's material is gas or
	 * liquid.
	 */
	public void destroy(@NotNull TilePosc blockPos, int id, int data) {
		if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.NONE) {
			return;
		}

		// id must index a non-null entry in blocksList, since its material is read straight away.
		Block<?> block = Blocks.blocksList[id];
		Material material = block.getMaterial();
		if (material instanceof MaterialGas || material instanceof MaterialLiquid) {
			return;
		}

		int amount = (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.REDUCED ? 2 : 4);
		AABBdc bounds = block.getLogic().getBoundsFromState(world, blockPos);
		double centerX = (bounds.minX() + bounds.maxX()) / 2;
		double centerY = (bounds.minY() + bounds.maxY()) / 2;
		double centerZ = (bounds.minZ() + bounds.maxZ()) / 2;

		for (int xx = 0; xx < amount; xx++) {
			for (int yy = 0; yy < amount; yy++) {
				for (int zz = 0; zz < amount; zz++) {
					// Each particle sits at the centre of its grid cell; with amount 4 and
					// full-block bounds 0..1, xx = 0 gives 0.125 and xx = 3 gives 0.875.
					double percentX = (xx + 0.5) / amount;
					double percentY = (yy + 0.5) / amount;
					double percentZ = (zz + 0.5) / amount;

					double xp = blockPos.x() + (bounds.minX() + (bounds.maxX() - bounds.minX()) * percentX);
					double yp = blockPos.y() + (bounds.minY() + (bounds.maxY() - bounds.minY()) * percentY);
					double zp = blockPos.z() + (bounds.minZ() + (bounds.maxZ() - bounds.minZ()) * percentZ);

					Side side = Side.fromId(rand.nextInt(6));

					// Velocity is the offset from the bounds' centre, so particles fly outward; in
					// the 0.125 cell of a full block velX is 0.125 - 0.5 = -0.375.
					double velX = xp - blockPos.x() - centerX;
					double velY = yp - blockPos.y() - centerY;
					double velZ = zp - blockPos.z() - centerZ;

					// A pooled instance is reset with the same arguments the constructor would
					// take, so both branches yield an equivalent particle.
					ParticleBlockBreaking particle = getPooledParticle(ParticleBlockBreaking.class);
					if (particle == null) {
						particle = new ParticleBlockBreaking(world, xp, yp, zp, velX, velY, velZ, block, side, data);
					} else {
						particle.reset(world, xp, yp, zp, velX, velY, velZ, block, side, data);
					}
					add(particle.init(blockPos));
				}
			}
		}
	}

	/**
	 * Spawns one small, motionless breaking particle on the struck face of the block at blockPos;
	 * nothing happens for air or when particles are off.
	 */
	public void crack(@NotNull TilePosc blockPos, @NotNull Side side) {
		if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.NONE) {
			return;
		}

		Block<?> block = world.getBlockType(blockPos);
		if (block == Blocks.AIR) {
			return;
		}

		AABBdc bounds = block.getLogic().getBoundsFromState(world, blockPos);
		float r = 0.1F;
		// Picks a random point inside the bounds inset by r = 0.1 on each side, so a full block
		// gives coordinates between 0.1 and 0.9 within it.
		double xp = blockPos.x() + rand.nextDouble() * (bounds.maxX() - bounds.minX() - r * 2.0F) + r + bounds.minX();
		double yp = blockPos.y() + rand.nextDouble() * (bounds.maxY() - bounds.minY() - r * 2.0F) + r + bounds.minY();
		double zp = blockPos.z() + rand.nextDouble() * (bounds.maxZ() - bounds.minZ() - r * 2.0F) + r + bounds.minZ();
		// The coordinate along the struck face's axis is then pushed 0.1 outside that face; for
		// TOP on a full block yp becomes y + 1.1.
		if (side == Side.BOTTOM) {
			yp = blockPos.y() + bounds.minY() - r;
		} else if (side == Side.TOP) {
			yp = blockPos.y() + bounds.maxY() + r;
		} else if (side == Side.NORTH) {
			zp = blockPos.z() + bounds.minZ() - r;
		} else if (side == Side.SOUTH) {
			zp = blockPos.z() + bounds.maxZ() + r;
		} else if (side == Side.WEST) {
			xp = blockPos.x() + bounds.minX() - r;
		} else if (side == Side.EAST) {
			xp = blockPos.x() + bounds.maxX() + r;
		}

		ParticleBlockBreaking p = getPooledParticle(ParticleBlockBreaking.class);
		if (p == null) {
			p = new ParticleBlockBreaking(
					world,
					xp, yp, zp,
					0.0D, 0.0D, 0.0D,
					block, side, world.getBlockData(blockPos));
		} else {
			p.reset(
					world,
					xp, yp, zp,
					0.0D, 0.0D, 0.0D,
					block, side, world.getBlockData(blockPos));
		}

		// setPower and setScale are chained on the value init returns, so init must return the
		// particle itself.
		add(p.init(blockPos).setPower(0.2f).setScale(0.6f));
	}

	public int countParticles() {
		// Sum of both texture groups; pooled particles are not counted.
		return particles[WORLD_TEXTURE].size() + particles[ENTITY_PARTICLE_TEXTURE].size();
	}

	public int getGlobalTick() {
		return globalTick;
	}

	public void setGlobalTick(int globalTick) {
		this.globalTick = globalTick;
	}
}
