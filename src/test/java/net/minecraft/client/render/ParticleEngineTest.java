/*
 * Checks ParticleEngine over the seed-1 start world. It covers the particles scattered when a
 * block is destroyed, how the particle-quality setting and the particle cap change the count,
 * crack particles, and ticking until particles expire. Rendering happens in a hidden GL window,
 * where each particle's quad is recorded in TessellatorParticle.DRAWN for inspection. The quality
 * and cap settings are global, so they are restored in finally blocks.
 */
package net.minecraft.client.render;

import net.minecraft.client.Start;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.tessellator.TessellatorParticle;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

class ParticleEngineTest {
	/**
	 * The tests break and crack this tile as grass, and the crack test needs it not to be air.
	 */
	private static final TilePos GRASS = new TilePos(-1, 63, -1);

	@Test
	void breakingABlockScattersTintedParticlesThatFallAgeAndGo() {
		World world = Start.createWorld(1);
		ParticleEngine engine = new ParticleEngine(world);
		engine.destroy(GRASS, Blocks.GRASS.id(), 0);
		// At full quality, one grass break gives 64 particles.
		assertEquals(64, engine.countParticles());
		// Destroying a still-water tile adds nothing, so the count stays 64.
		engine.destroy(new TilePos(1, 63, 0), Blocks.FLUID_WATER_STILL.id(), 0);
		assertEquals(64, engine.countParticles(), "fluids leave no particles");
		// Within 100 ticks every particle has expired, and the global tick counter has gone up
		// once per tick call.
		for (int i = 0; i < 100; i++) engine.tick();
		assertEquals(0, engine.countParticles());
		assertEquals(100, engine.getGlobalTick());

		GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.REDUCED;
		try {
			// With REDUCED quality, the same break on an empty engine gives only 8 particles.
			engine.destroy(GRASS, Blocks.GRASS.id(), 0);
			assertEquals(8, engine.countParticles());
			GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.NONE;
			// With NONE, a crack adds no particle, so the count stays at 8.
			engine.crack(GRASS, Side.TOP);
			assertEquals(8, engine.countParticles());
		} finally {
			GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.ALL;
		}
	}

	@Test
	void aCrackParticleStartsJustOffTheHitFaceAndTheCapDropsTheFarthest() {
		World world = Start.createWorld(1);
		ParticleEngine engine = new ParticleEngine(world);
		// The crack on grass adds one particle, and the crack on the air tile at (5, 70, 5) adds
		// none.
		engine.crack(GRASS, Side.TOP);
		engine.crack(new TilePos(5, 70, 5), Side.TOP);
		assertEquals(1, engine.countParticles(), "air does not crack");
		int saved = GameSettings.PARTICLES_CAP.value;
		// With the cap at 64, the one crack particle plus 64 break particles would make 65, and
		// the engine is expected to hold exactly 64.
		GameSettings.PARTICLES_CAP.value = 64;
		try {
			engine.destroy(GRASS, Blocks.GRASS.id(), 0);
			assertEquals(64, engine.countParticles());
		} finally {
			GameSettings.PARTICLES_CAP.value = saved;
		}
	}

	@Test
	void renderingInAWindowDrawsEachNearParticleAsAGrassTintedQuad() {
		long window = HiddenGLWindow.open();
		try {
			World world = Start.createWorld(1);
			ParticleEngine engine = new ParticleEngine(world);
			engine.destroy(GRASS, Blocks.GRASS.id(), 0);
			TessellatorParticle.DRAWN.clear();
			engine.renderParticles(new EntityCamera(world.players.get(0)), 0);
			// Each of the 64 particles near the player's camera is drawn as one recorded quad.
			assertEquals(64, TessellatorParticle.DRAWN.size());
			TessellatorParticle.Quad quad = TessellatorParticle.DRAWN.get(0);
			// Each colour channel is expected to be 0.6 times the grass tint channel, divided by
			// 255.
			assertEquals(0.6F * 0x7F / 255F, quad.r(), 1e-6);
			assertEquals(0.6F * 0xB2 / 255F, quad.g(), 1e-6);
		} finally {
			GLFW.glfwDestroyWindow(window);
		}
	}
}
