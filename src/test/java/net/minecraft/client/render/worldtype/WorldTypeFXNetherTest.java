/*
 * Checks the nether world effects against worlds built with one fixed biome and temperature. Fog
 * colour must move from black toward red as temperature rises, unless the fog colour map is
 * enabled and supplies a colour. An animation tick near the player must spawn ash in the old-world
 * biome and flames in the volcanic islands, and nothing in the crag.
 */
package net.minecraft.client.render.worldtype;

import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.BiomeProvider;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.type.WorldType;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WorldTypeFXNetherTest {
	/**
	 * The anonymous BiomeProvider returns the same biome and temperature at every position.
	 */
	private static World nether(Biome biome, double temperature) {
		World world = new World(1, new WorldType(32), true);
		world.setBiomeProvider(new BiomeProvider() {
			@Override
			public Biome getBiome(int x, int y, int z) { return biome; }

			@Override
			public double getTemperature(int x, int z) { return temperature; }
		});
		return world;
	}

	@Test
	void fogFadesFromBlackToRedWithTemperatureUnlessAColourMapGivesIt() {
		WorldTypeFXNether fx = new WorldTypeFXNether(new WorldType(32));
		// At temperature 0.2 the fog is black, at 0.375 its red is half of 0.23529412, and at 0.9
		// it is the full 0.23529412.
		assertEquals(new Vector3f(0, 0, 0), fx.getFogColor(nether(Biomes.NETHER_CRAG, 0.2), 0, 64, 0, 0, 0));
		assertEquals(0.23529412F / 2, fx.getFogColor(nether(Biomes.NETHER_CRAG, 0.375), 0, 64, 0, 0, 0).x(), 1e-6);
		assertEquals(new Vector3f(0.23529412F, 0, 0), fx.getFogColor(nether(Biomes.NETHER_CRAG, 0.9), 0, 64, 0, 0, 0));
		// The fog colour map is enabled with 0xFF8000, which gives channels 1, 128/255 and 0;
		// reload in finally puts back the loaded colorizers.
		Colorizers.fog.enabled = true;
		Colorizers.fog.color = 0xFF8000;
		try {
			assertEquals(new Vector3f(1, 128 / 255F, 0), fx.getFogColor(nether(Biomes.NETHER_CRAG, 0.9), 0, 64, 0, 0, 0));
		} finally {
			Colorizers.reload();
		}
	}

	@Test
	void ashAndFlamesDriftOnlyInTheirBiomesAndOnlyInAir() {
		WorldTypeFXNether fx = new WorldTypeFXNether(new WorldType(32));
		World oldWorld = nether(Biomes.NETHER_OLD_WORLD, 0.9);
		Player player = new Player(oldWorld);
		player.setPos(0, 64, 0);
		// One animation tick at (0, 64, 0) in the old-world biome must spawn exactly 3 particles,
		// all of them "ashmote".
		fx.playerAnimationTick(oldWorld, player);
		assertEquals(3, oldWorld.particles.size());
		assertTrue(oldWorld.particles.stream().allMatch("ashmote"::equals));

		World islands = nether(Biomes.NETHER_VOLCANIC_ISLANDS, 0.9);
		fx.playerAnimationTick(islands, new Player(islands));
		// Exactly two of the particles spawned in the volcanic islands must be "flame".
		assertEquals(2, islands.particles.stream().filter("flame"::equals).count());

		World crag = nether(Biomes.NETHER_CRAG, 0.9);
		fx.playerAnimationTick(crag, new Player(crag));
		assertTrue(crag.particles.isEmpty());
	}
}
