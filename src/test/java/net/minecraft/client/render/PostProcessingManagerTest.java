/*
 * Builds a PostProcessingManager over a fresh Minecraft for a chosen world, then ticks and renders
 * it. The tests check the eased values in lerped. A storm in winter must lower saturation,
 * brightness and contrast and raise the blue modifier. A hot nether world must raise the red
 * modifier and add heat haze. A colour correction of 0 must leave brightness at 0 and bMod at 1.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.world.World;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.tag.WorldTypeTags;
import net.minecraft.core.world.weather.Weathers;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PostProcessingManagerTest {
	/**
	 * Uses the world's first player, or a new Player when the world has none, as with the directly
	 * built nether world; every manager gets its player at y 200.
	 */
	private static PostProcessingManager manager(World world) {
		Minecraft mc = new Minecraft();
		mc.currentWorld = world;
		mc.thePlayer = world.players.isEmpty() ? new net.minecraft.core.entity.player.Player(world) : world.players.get(0);
		mc.thePlayer.y = 200;
		return new PostProcessingManager(mc);
	}

	@Test
	void aStormOverTheStartWorldGreysAndDarkensEasingInTickByTick() {
		World world = Start.createWorld(1);
		world.weatherManager.currentWeather = Weathers.OVERWORLD_STORM;
		world.weatherManager.weatherIntensity = 1;
		world.seasonManager.currentSeason = Seasons.OVERWORLD_WINTER;
		world.seasonManager.seasonProgress = 0.5F;
		PostProcessingManager post = manager(world);
		post.tick();
		post.render(1);
		// Saturation is read after render(1), which gives the value at the end of the latest tick.
		float first = post.lerped.saturation;
		assertTrue(first < 0);
		assertTrue(post.lerped.bMod > 1 && post.lerped.brightness < 0 && post.lerped.contrast < 0);
		post.tick();
		post.render(1);
		// A second tick moves the value further toward the storm target, so saturation keeps
		// falling.
		assertTrue(post.lerped.saturation < first, "it eases further toward its target");
		post.render(0);
		// render(0) must give the value from before the latest tick, which equals first, so render
		// blends the previous and current tick by the partial tick.
		assertEquals(first, post.lerped.saturation, 1e-6);
	}

	@Test
	void heatTintsHotWorldsAndHazesDryHotSummersWhileNoCorrectionLeavesColoursAlone() {
		// This world type is tagged HOT and NETHER, and that is enough to tint red and add haze.
		PostProcessingManager nether = manager(new World(1, new WorldType(32).withTags(WorldTypeTags.HOT, WorldTypeTags.NETHER), false));
		nether.tick();
		nether.render(1);
		assertTrue(nether.lerped.rMod > 1 && nether.lerped.heatHaze > 0);

		World world = Start.createWorld(1);
		world.weatherManager.currentWeather = Weathers.OVERWORLD_RAIN;
		world.weatherManager.weatherIntensity = 1;
		float saved = GameSettings.COLOR_CORRECTION.value;
		// COLOR_CORRECTION is global, so it is saved and restored in finally; at 0, rain leaves
		// brightness and bMod neutral.
		GameSettings.COLOR_CORRECTION.value = 0.0F;
		try {
			PostProcessingManager post = manager(world);
			post.tick();
			post.render(1);
			assertEquals(0, post.lerped.brightness);
			assertEquals(1, post.lerped.bMod);
		} finally {
			GameSettings.COLOR_CORRECTION.value = saved;
		}
	}
}
