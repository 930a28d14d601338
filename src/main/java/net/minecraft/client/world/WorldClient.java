/*
 * Client-side world that builds its chunk provider from the chunk-provider game setting and
 * records the last spawned player's UUID in the level data. It also computes per-frame colours for
 * the renderer from the interpolated celestial angle, the current weather, the season and the
 * lightning flicker counter. getDimensionColor and getSkyColor share the same daylight curve and
 * the same precipitation blend, and getFogColor hands off to the world type's effects dispatcher.
 * Render and particle distances come straight from game settings.
 */
package net.minecraft.client.world;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.client.world.chunk.provider.ChunkProviderDynamic;
import net.minecraft.client.world.chunk.provider.ChunkProviderStatic;
import net.minecraft.client.world.chunk.provider.ChunkProviderThreadedClient;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkLoader;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.weather.IPrecipitation;
import net.minecraft.core.world.weather.Weathers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public class WorldClient extends World {
    @NotNull
    private final Minecraft mc;
    
    public WorldClient(@NotNull Minecraft mc, @NotNull LevelStorage levelStorage, @Nullable WorldConfiguration worldConfiguration, @NotNull Dimension dimension) {
        super(levelStorage, worldConfiguration, dimension);
        this.mc = mc;
    }

    /**
     * The child world for another dimension reuses the parent's Minecraft instance instead of
     * taking a new one.
     */
    public WorldClient(@NotNull WorldClient parent, @NotNull Dimension dimension) {
        super(parent, dimension);
        this.mc = parent.mc;
    }

    @Override
    public void setLightningFlicker(int lightningFlicker) {
        // The value stored here is what getSkyColor reads to brighten the sky after lightning.
        this.lightningFlicker = lightningFlicker;
    }

    public int getLightningFlicker() {
        return lightningFlicker;
    }

    //--- Functions ---//
    
	@Override
	@NotNull
    protected ChunkProvider createChunkProvider(@NotNull LevelStorage levelStorage) {
		ChunkLoader chunkLoader = levelStorage.getChunkLoader(dimension);

		ChunkProvider provider;
		// Any setting other than DYNAMIC or THREADED falls back to the static provider; every
		// branch gets a fresh generator from the world type.
		switch (GameSettings.CHUNK_PROVIDER.value) {
			case DYNAMIC -> provider = new ChunkProviderDynamic(this, chunkLoader, getWorldType().createChunkGenerator(this));
			case THREADED ->
				provider = new ChunkProviderThreadedClient(this, chunkLoader, getWorldType().createChunkGenerator(this));
			default -> provider = new ChunkProviderStatic(this, chunkLoader, getWorldType().createChunkGenerator(this));
		}
		return provider;
    }

	@Override
	public void spawnPlayerWithLoadedChunks(Player player, boolean respawning) {
		super.spawnPlayerWithLoadedChunks(player, respawning);
		// The UUID is written only after the superclass spawn has finished.
		getLevelData().setLastPlayerUUID(player.uuid);
	}

	@NotNull
	public Vector3fc getDimensionColor(@NotNull ICamera camera, float partialTick) {
		float celestialAngle = getCelestialAngle(partialTick);
		// Daylight is cos(angle·2π)·2 + 0.5, clamped to 0..1: angle 0 gives 2.5, clamped to 1;
		// angle 0.25 gives 0.5; angle 0.5 gives −1.5, clamped to 0.
		float daylight = MathHelper.cos(celestialAngle * (float) Math.PI * 2.0F) * 2.0F + 0.5F;
		if (daylight < 0.0F) {
			daylight = 0.0F;
		}

		if (daylight > 1.0F) {
			daylight = 1.0F;
		}

		// The base colour is full white, so r, g and b all start at 1.0.
		int colorInt = 0xFFFFFF;

		float r = (colorInt >> 16 & 255) / 255.0F;
		float g = (colorInt >> 8 & 255) / 255.0F;
		float b = (colorInt & 255) / 255.0F;

		// Precipitation counts only when the current weather implements IPrecipitation, as
		// intensity × power; otherwise it is 0.
		float precipitation = this.getCurrentWeather() instanceof IPrecipitation ?
				this.getWeatherManager().getWeatherIntensity() * this.getWeatherManager().getWeatherPower() : 0.0F;

		if (precipitation > 0.0F) {
			// Blends toward a luma-weighted gray at 60%. With white at precipitation 1, gray is
			// 0.6 and mix is 0.05, so each channel becomes 0.05 + 0.6·0.95 = 0.62.
			float gray = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
			float mix = 1.0F - precipitation * 0.95F;
			r = r * mix + gray * (1.0F - mix);
			g = g * mix + gray * (1.0F - mix);
			b = b * mix + gray * (1.0F - mix);
		}

		// A floor keeps some colour at night: red and green never drop below 10% and blue never
		// below 15%, so darkness leans blue.
		r *= daylight * 0.9F + 0.1F;
		g *= daylight * 0.9F + 0.1F;
		b *= daylight * 0.85F + 0.15F;

		return new Vector3f(r, g, b);
	}

	@NotNull
	public Vector3fc getFogColor(@NotNull ICamera camera, float partialTick) {
		double x = camera.getX(partialTick);
		double y = camera.getY(partialTick);
		double z = camera.getZ(partialTick);

		float celestialAngle = this.getCelestialAngle(partialTick);
		// Fog colour is delegated to the world type's handler, using the camera position
		// interpolated by partialTick.
		return WorldTypeFXDispatcher.getInstance().getDispatch(this.getWorldType()).getFogColor(this, x, y, z, celestialAngle, partialTick);
	}

	@NotNull
	public Vector3fc getSkyColor(@NotNull ICamera camera, float partialTick) {
		float celestialAngle = getCelestialAngle(partialTick);
		float daylight = MathHelper.cos(celestialAngle * (float) Math.PI * 2.0F) * 2.0F + 0.5F;
		if (daylight < 0.0F) {
			daylight = 0.0F;
		}

		if (daylight > 1.0F) {
			daylight = 1.0F;
		}

		TilePos blockPos = camera.getTilePos(partialTick);
		float blockTemperature = (float) getBlockTemperature(blockPos);
		// In winter, endless winter and fall, temperature drops by 1.25; only the biome path below
		// uses it.
		if (getSeasonManager().getCurrentSeason() != null && (getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_WINTER
				|| getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_WINTER_ENDLESS
				|| getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_FALL)) {
			blockTemperature -= 1.25F;
		}

		float r;
		float g;
		float b;

		int skyColor;
		// When the sky colorizer is enabled, it overrides the biome's temperature-based sky
		// colour.
		if (Colorizers.sky.isEnabled()) {
			skyColor = Colorizers.sky.getColor(this, blockPos);
		} else {
			skyColor = getBiomeProvider().getBiome(blockPos.x, blockPos.y, blockPos.z).getSkyColor(blockTemperature);
		}

		r = (skyColor >> 16 & 255) / 255.0F;
		g = (skyColor >> 8 & 255) / 255.0F;
		b = (skyColor & 255) / 255.0F;

		// Unlike getDimensionColor, daylight scales the sky with no floor, so it reaches black at
		// night.
		r *= daylight;
		g *= daylight;
		b *= daylight;

		float precipitation = this.getCurrentWeather() instanceof IPrecipitation ?
				this.getWeatherManager().getWeatherIntensity() * this.getWeatherManager().getWeatherPower() : 0.0F;

		if (precipitation > 0.0F) {
			float gray = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
			// The same gray blend as getDimensionColor, but milder: at most 75% gray instead of
			// 95%.
			float mix = 1.0F - precipitation * 0.75F;
			r = r * mix + gray * (1.0F - mix);
			g = g * mix + gray * (1.0F - mix);
			b = b * mix + gray * (1.0F - mix);
		}

		// Fog darkening applies only for OVERWORLD_FOG, and its gray weights all channels equally.
		float fogIntensity = this.getCurrentWeather() == Weathers.OVERWORLD_FOG ? this.getWeatherManager().getWeatherIntensity() * this.getWeatherManager().getWeatherPower() : 0.0F;
		if (fogIntensity > 0.0F) {
			float gray = (r * 0.5F + g * 0.5F + b * 0.5F) * 0.6F;
			float mix = 1.0F - fogIntensity * 0.75F;
			r = r * mix + gray * (1.0F - mix);
			g = g * mix + gray * (1.0F - mix);
			b = b * mix + gray * (1.0F - mix);
		}

		if (lightningFlicker > 0) {
			// Flicker fades within the tick and is capped at 1, then scaled to 0.45. For example,
			// flicker 2 at partialTick 0.3 gives 1.7, capped to 1, then 0.45 pulls the colour 45%
			// toward (0.8, 0.8, 1.0).
			float flicker = lightningFlicker - partialTick;
			if (flicker > 1.0F) {
				flicker = 1.0F;
			}

			flicker *= 0.45F;
			r = r * (1.0F - flicker) + 0.8F * flicker;
			g = g * (1.0F - flicker) + 0.8F * flicker;
			b = b * (1.0F - flicker) + flicker;
		}

		return new Vector3f(r, g, b);
	}

    @Override
    public int renderDistance() {
			return GameSettings.RENDER_DISTANCE.value.intValue();
		}

    @Override
    public int getParticleRenderDistance() {
        return GameSettings.PARTICLE_RENDER_DISTANCE.value.intValue();
    }
}
