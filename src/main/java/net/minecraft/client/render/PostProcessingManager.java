/*
 * Computes the colour-grading and heat-haze values used by post-processing, once per tick, from
 * the player's height, local temperature and humidity, world-type tags, season and weather. Each
 * tick copies the last target into oldCurrent, rebuilds current from neutral defaults by adding
 * weighted offsets, scales them by the colour-correction setting and then eases current only 5% of
 * the way from oldCurrent. render() must run after tick(); it blends oldCurrent toward current by
 * partialTick into lerped, which is the public result for consumers.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.tag.WorldTypeTags;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.Weathers;

import org.jetbrains.annotations.NotNull;

public class PostProcessingManager
{
	/**
	 * One set of grading values; the defaults are neutral, zero for the additive offsets and 1 for
	 * the red, green and blue multipliers.
	 */
	public static class PostProcessingConfig
	{
		public float brightness = 0.0F;
		public float contrast = 0.0F;
		public float exposure = 0.0F;
		public float saturation = 0.0F;
		public float rMod = 1.0F;
		public float gMod = 1.0F;
		public float bMod = 1.0F;
		public float heatHaze = 0.0F;

		public void reset()
		{
			this.brightness = 0.0F;
			this.contrast = 0.0F;
			this.exposure = 0.0F;
			this.saturation = 0.0F;
			this.rMod = 1.0F;
			this.gMod = 1.0F;
			this.bMod = 1.0F;
			this.heatHaze = 0.0F;
		}

		/**
		 * Copies field by field, so the two configs stay separate objects.
		 */
		public void set(@NotNull PostProcessingConfig config)
		{
			this.brightness = config.brightness;
			this.contrast = config.contrast;
			this.exposure = config.exposure;
			this.saturation = config.saturation;
			this.rMod = config.rMod;
			this.gMod = config.gMod;
			this.bMod = config.bMod;
			this.heatHaze = config.heatHaze;
		}
	}

	@NotNull
	private final Minecraft mc;

	/**
	 * Previous tick's eased values: the start point for render()'s interpolation and for
	 * smoothLerp().
	 */
	@NotNull
	private final PostProcessingConfig oldCurrent = new PostProcessingConfig();

	@NotNull
	private final PostProcessingConfig current = new PostProcessingConfig();

	/**
	 * Per-frame blend written by render(); only valid after render() has run for the current
	 * frame.
	 */
	@NotNull
	public final PostProcessingConfig lerped = new PostProcessingConfig();

	public boolean enabled = true;

	// Used when temperature or humidity returns negative infinity
	private double lastTemperature = 0;
	private double lastHumidity = 0;

	public PostProcessingManager(@NotNull Minecraft mc)
	{
		this.mc = mc;
	}

	public void reset()
	{
		// The old values must be saved before current is cleared, otherwise render() and
		// smoothLerp() would start from the neutral defaults.
		this.oldCurrent.set(this.current);
		this.current.reset();
	}

	public void tick()
	{
		// Without a world or player nothing is reset, so oldCurrent and current keep their last
		// values and lerped stays frozen.
		if (this.mc.currentWorld == null || this.mc.thePlayer == null)
		{
			return;
		}

		reset();

		float ccValue = GameSettings.COLOR_CORRECTION.value;
		boolean haze = GameSettings.HEAT_HAZE.value != 0.0F;

		float y = (float) this.mc.thePlayer.y;

		int maxY = this.mc.currentWorld.getWorldType().getMaxY(this.mc.currentWorld);
		int minY = this.mc.currentWorld.getWorldType().getMinY(this.mc.currentWorld);
		int rangeY = maxY - minY;
		int halfY = minY + (rangeY / 2);
		int quarterY = minY + (rangeY / 4);
		int hToQRange = halfY - quarterY;

		float adjustedY = y - quarterY;
		// Maps height to 0..1 between the quarter and half points of the world's vertical range;
		// with minY 0 and maxY 256 those are 64 and 128, so y = 96 gives 32 / 64 = 0.5, anything
		// below 64 gives 0 and anything above 128 gives 1.
		float surfaceness = adjustedY / hToQRange;
		surfaceness = MathHelper.clamp(surfaceness, 0.0F, 1.0F);

		double temperature = this.mc.currentWorld.getBlockTemperature(new TilePos(this.mc.thePlayer));

		if (temperature == Double.NEGATIVE_INFINITY)
		{
			temperature = lastTemperature;
		}

		lastTemperature = temperature;

		double humidity = this.mc.currentWorld.getBlockHumidity(new TilePos(this.mc.thePlayer));

		if (humidity == Double.NEGATIVE_INFINITY)
		{
			humidity = lastHumidity;
		}

		lastHumidity = humidity;

		if (this.mc.currentWorld.getWorldType().hasTag(WorldTypeTags.OVERWORLD))
		{
			lastTemperature = temperature;

			// Recentres temperature around 0.5; 0.75 gives tt 0.5, adding 0.125 saturation and
			// -0.05 contrast at full surfaceness.
			double tt = temperature * 2 - 1;

			// Temperature
			this.current.saturation += (float) (0.25 * tt * surfaceness);
			this.current.contrast += (float) (-0.1 * tt * surfaceness);
		}

		if (this.mc.currentWorld.getWorldType().hasTag(WorldTypeTags.HOT))
		{
			lastTemperature = temperature;

			if (temperature < 0.5)
			{
				// Below 0.5 in hot worlds, saturation drops by up to 0.5; temperature 0.25 gives
				// tt 0.5 and a drop of 0.25.
				double tt = temperature * 2;

				this.current.saturation -= (float) (0.5 * (1 - tt));
			}
		}

		if (ccValue != 0)
		{
			float seasonProgress = this.mc.currentWorld.getSeasonManager().getSeasonProgress();

			// These three steps turn season progress into a triangle peaking mid-season: 0 and 1
			// give 0, 0.5 gives 1, 0.25 gives 0.5.
			seasonProgress = (seasonProgress * 2) - 1;
			seasonProgress = Math.abs(seasonProgress);
			seasonProgress = -seasonProgress + 1;

			// Seasons
			if (this.mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_SPRING)
			{
				// Spring
				this.current.saturation += 0.1f * seasonProgress * surfaceness;
			}
			else if (this.mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_SUMMER)
			{
				// Summer
				this.current.rMod += 0.1f * seasonProgress * surfaceness;
				this.current.gMod += 0.1f * seasonProgress * surfaceness;
			}
			else if (this.mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_FALL)
			{
				// Fall
				this.current.contrast += -0.1f * seasonProgress * surfaceness;
				this.current.rMod += 0.1f * seasonProgress * surfaceness;
			}
			else if (this.mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_WINTER ||
			this.mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_WINTER_ENDLESS)
			{
				// Winter
				this.current.contrast += -0.1f * seasonProgress * surfaceness;
				this.current.bMod += 0.1f * seasonProgress * surfaceness;
			}
		}

		if (ccValue != 0)
		{
			Weather activeWeather = this.mc.currentWorld.getCurrentWeather();

			if (activeWeather != null)
			{
				// Intensity is squared, so half-strength weather applies only a quarter of its
				// effect.
				float intensity = this.mc.currentWorld.getWeatherManager().getWeatherIntensity() * this.mc.currentWorld.getWeatherManager().getWeatherIntensity();

				if (activeWeather == Weathers.OVERWORLD_SNOW || activeWeather == Weathers.OVERWORLD_WINTER_SNOW)
				{
					this.current.contrast += -0.125f * intensity * surfaceness;
					this.current.saturation += -0.25f * intensity * surfaceness;
					this.current.bMod += 0.25f * intensity * surfaceness;
				}
				else if (activeWeather == Weathers.OVERWORLD_RAIN_BLOOD)
				{
					this.current.rMod += 0.4f * intensity * surfaceness;
					this.current.gMod += 0.1f * intensity * surfaceness;

					this.current.saturation += 0.125f * intensity * surfaceness;
					this.current.exposure += -0.125f * intensity * surfaceness;
				}
				else if (activeWeather == Weathers.OVERWORLD_RAIN)
				{
					this.current.bMod += 0.1f * intensity * surfaceness;

					this.current.saturation += -0.125f * intensity * surfaceness;

					this.current.brightness += -0.0625f * intensity * surfaceness;
				}
				else if (activeWeather == Weathers.OVERWORLD_STORM)
				{
					this.current.bMod += 0.1f * intensity * surfaceness;

					this.current.saturation += -0.2f * intensity * surfaceness;

					this.current.brightness += -0.1f * intensity * surfaceness;
				}
				else if (activeWeather == Weathers.OVERWORLD_FOG)
				{
					if (GameSettings.FOG.value)
					{
						this.current.saturation += -0.4f * intensity * surfaceness;
						this.current.contrast += -0.25f * intensity * surfaceness;
					}
				}
			}
		}

		// Hot world heat haze
		if (ccValue != 0 || haze)
		{
			if (this.mc.currentWorld.getWorldType().hasTag(WorldTypeTags.HOT))
			{
				float scale = 1.0f;

				if (this.mc.currentWorld.getWorldType().hasTag(WorldTypeTags.NETHER))
				{
					if (temperature < 0.5)
					{
						// In hot worlds tagged as the Nether, temperatures below 0.5 scale the
						// effect down linearly; 0.25 gives scale 0.5.
						scale = (float) temperature * 2.0f;
					}
				}

				if (ccValue != 0)
				{
					this.current.rMod += 0.4f * 3 * scale;
					this.current.gMod += 0.1f * 3 * scale;

					this.current.saturation += 0.125f * scale;
					// Unlike the colour shifts above, the exposure, contrast and brightness
					// offsets here ignore scale and surfaceness.
					this.current.exposure += -0.125f;

					this.current.contrast -= 0.05f;
					this.current.brightness -= 0.05f;
				}

				if (haze)
				{
					this.current.heatHaze = scale;
				}
			}
		}

		// Summer/Fall heat haze
		if (haze)
		{
			if (this.mc.currentWorld.getWorldType().hasTag(WorldTypeTags.OVERWORLD))
			{
				if (this.mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_SUMMER || this.mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_FALL)
				{
					if (temperature >= 0.85 && humidity <= 0.15)
					{
						// Haze fades in above temperature 0.85 and below humidity 0.15;
						// temperature 0.9 with humidity 0.05 gives 0.333 × 0.667 ≈ 0.22.
						double tPercentage = (temperature - 0.85) / 0.15;
						double hPercentage = (1 - (humidity / 0.15));
						double percentage = tPercentage * hPercentage;
						percentage = MathHelper.clamp(percentage, 0.0, 1.0);
						// This assigns rather than adds, so it replaces any haze set by the
						// hot-world branch.
						this.current.heatHaze = (float) percentage;
					}
				}
			}
		}

		if (ccValue != 0)
		{
			// Offsets scale directly, while multipliers scale their distance from 1, so rMod 1.2
			// at setting 0.5 becomes 1.1; with the setting at 0 the colour fields keep their
			// neutral defaults and snap there without easing.
			this.current.brightness *= ccValue;
			this.current.contrast *= ccValue;
			this.current.exposure *= ccValue;
			this.current.saturation *= ccValue;
			this.current.rMod = 1.0f - (1.0f - this.current.rMod) * ccValue;
			this.current.gMod = 1.0f - (1.0f - this.current.gMod) * ccValue;
			this.current.bMod = 1.0f - (1.0f - this.current.bMod) * ccValue;

			// Each value moves only 5% of the way from last tick's value toward the new target, so
			// abrupt changes in weather or position fade in over many ticks.
			this.current.brightness = smoothLerp(this.oldCurrent.brightness, this.current.brightness);
			this.current.contrast = smoothLerp(this.oldCurrent.contrast, this.current.contrast);
			this.current.exposure = smoothLerp(this.oldCurrent.exposure, this.current.exposure);
			this.current.saturation = smoothLerp(this.oldCurrent.saturation, this.current.saturation);
			this.current.rMod = smoothLerp(this.oldCurrent.rMod, this.current.rMod);
			this.current.gMod = smoothLerp(this.oldCurrent.gMod, this.current.gMod);
			this.current.bMod = smoothLerp(this.oldCurrent.bMod, this.current.bMod);
		}

		if (haze)
		{
			// Haze is weighted by the setting times 3, so setting 0.5 turns a raw 1.0 into a 1.5
			// target before easing.
			this.current.heatHaze *= GameSettings.HEAT_HAZE.value * 3.0f;
			this.current.heatHaze = smoothLerp(this.oldCurrent.heatHaze, this.current.heatHaze);
		}
	}

	public void render(float partialTick)
	{
		// Linear interpolation between ticks: partialTick 0 yields oldCurrent, 1 yields current.
		this.lerped.brightness = this.oldCurrent.brightness + (this.current.brightness - this.oldCurrent.brightness) * partialTick;
		this.lerped.contrast = this.oldCurrent.contrast + (this.current.contrast - this.oldCurrent.contrast) * partialTick;
		this.lerped.exposure = this.oldCurrent.exposure + (this.current.exposure - this.oldCurrent.exposure) * partialTick;
		this.lerped.saturation = this.oldCurrent.saturation + (this.current.saturation - this.oldCurrent.saturation) * partialTick;
		this.lerped.rMod = this.oldCurrent.rMod + (this.current.rMod - this.oldCurrent.rMod) * partialTick;
		this.lerped.gMod = this.oldCurrent.gMod + (this.current.gMod - this.oldCurrent.gMod) * partialTick;
		this.lerped.bMod = this.oldCurrent.bMod + (this.current.bMod - this.oldCurrent.bMod) * partialTick;
		this.lerped.heatHaze = this.oldCurrent.heatHaze + (this.current.heatHaze - this.oldCurrent.heatHaze) * partialTick;
	}

	/**
	 * Moves 5% of the gap: from 0 toward 0.2 gives 0.01.
	 */
	private static float smoothLerp(float oldValue, float newValue)
	{
		return oldValue + (newValue - oldValue) * 0.05f;
	}
}
