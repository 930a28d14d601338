/*
 * Builds WorldClient instances over a single-biome world and checks the chunk provider choice, the
 * recorded last player, and how the sky, dimension and fog colours respond to time, rain, season
 * and lightning. world() is the only factory. tickTo advances whole ticks until the world time
 * reaches a target. Every colour query uses the fixed CAMERA. GameSettings.CHUNK_PROVIDER is
 * static, so the test that changes it resets it in finally.
 */
package net.minecraft.client.world;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.world.chunk.provider.ChunkProviderStatic;
import net.minecraft.client.world.chunk.provider.ChunkProviderThreadedClient;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.tag.WorldTypeTags;
import net.minecraft.core.world.weather.Weathers;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WorldClientTest {
	/**
	 * Returns the same position for every partialTick, so colour results depend only on world
	 * state.
	 */
	private static final ICamera CAMERA = new ICamera() {
		@Override public double getX(float partialTick) { return 0.5; }
		@Override public double getY(float partialTick) { return 70; }
		@Override public double getZ(float partialTick) { return 0.5; }
	};

	private static WorldClient world(WorldType type) {
		WorldClient world = new WorldClient(new Minecraft(), new LevelStorage(), new WorldConfiguration(1), new Dimension(0, "overworld", type));
		// A constant plains biome keeps the colours independent of where the camera stands.
		world.setBiomeProvider((x, y, z) -> Biomes.OVERWORLD_PLAINS);
		return world;
	}

	/**
	 * Stops at the first tick where the time has reached the target; if the time is already past
	 * it, no tick runs. This relies on each tick advancing the world time.
	 */
	private static void tickTo(WorldClient world, long time) {
		while (world.getWorldTime() < time) world.tick();
	}

	@Test
	void theChunkProviderFollowsTheSettingAndTheLastPlayerIsRemembered() {
		// The provider is chosen when the world is built, so the setting is changed before each
		// world() call.
		GameSettings.CHUNK_PROVIDER.value = GameSettings.ChunkProviderType.THREADED;
		try {
			assertInstanceOf(ChunkProviderThreadedClient.class, world(new WorldType(64)).getChunkProvider());
			GameSettings.CHUNK_PROVIDER.value = GameSettings.ChunkProviderType.STATIC;
			WorldClient world = world(new WorldType(64));
			assertInstanceOf(ChunkProviderStatic.class, world.getChunkProvider());
			Player player = new Player(world);
			world.spawnPlayerWithLoadedChunks(player, false);
			assertEquals(player.uuid, world.getLevelData().getLastPlayerUUID());
		} finally {
			// Resets to DYNAMIC, not to whatever value was set before the test.
			GameSettings.CHUNK_PROVIDER.value = GameSettings.ChunkProviderType.DYNAMIC;
		}
	}

	@Test
	void theSkyDarkensAtNightGreysInRainCoolsInWinterAndFlashesWithLightning() {
		WorldClient world = world(new WorldType(64));
		// The tests treat time 6000 as noon and 18000 as a time whose sky is black.
		tickTo(world, 6000);
		Vector3fc noon = world.getSkyColor(CAMERA, 0);
		assertTrue(noon.z() > noon.x(), "a clear day sky is blue");
		tickTo(world, 18000);
		assertEquals(new Vector3f(0, 0, 0), world.getSkyColor(CAMERA, 0));
		// The sky goes fully black, yet the dimension colour keeps a blue part of 0.15.
		assertEquals(0.15F, world.getDimensionColor(CAMERA, 0).z(), 1e-6);

		WorldClient rainy = world(new WorldType(64));
		tickTo(rainy, 6000);
		// Weather and intensity are written straight into the fields, so full rain takes effect at
		// once.
		rainy.weatherManager.currentWeather = Weathers.OVERWORLD_RAIN;
		rainy.weatherManager.weatherIntensity = 1;
		Vector3fc grey = rainy.getSkyColor(CAMERA, 0);
		// Rain narrows the gap between blue and red compared with the clear noon sky.
		assertTrue(grey.z() - grey.x() < noon.z() - noon.x());
		// Rain is cleared before winter is set, so only the season differs from noon.
		rainy.weatherManager.currentWeather = null;
		rainy.seasonManager.currentSeason = Seasons.OVERWORLD_WINTER;
		assertNotEquals(noon, rainy.getSkyColor(CAMERA, 0), "winter cools the sky's colour");
		rainy.seasonManager.currentSeason = Seasons.OVERWORLD_SPRING;
		// A flicker of 2 lifts red above noon's. Two ticks bring it to 0, and red returns to
		// within 0.01 of noon.
		rainy.setLightningFlicker(2);
		assertEquals(2, rainy.getLightningFlicker());
		assertTrue(rainy.getSkyColor(CAMERA, 0).x() > noon.x());
		rainy.tick();
		rainy.tick();
		assertEquals(0, rainy.getLightningFlicker(), "the flash is gone after its two ticks");
		assertEquals(noon.x(), rainy.getSkyColor(CAMERA, 0).x(), 0.01);
	}

	@Test
	void fogComesFromTheWorldTypesEffects() {
		WorldClient nether = world(new WorldType(32).withTags(WorldTypeTags.NETHER));
		// A world type tagged NETHER gives a fog colour with red only.
		assertEquals(new Vector3f(0.23529412F, 0, 0), nether.getFogColor(CAMERA, 0));
	}
}
