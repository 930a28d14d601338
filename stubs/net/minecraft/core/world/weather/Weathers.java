// Stand-in for the game engine: the overworld's weathers.
package net.minecraft.core.world.weather;

public final class Weathers {
	public static final Weather OVERWORLD_CLEAR = new Weather("overworld.clear");
	public static final Weather OVERWORLD_RAIN = new Weather.Precipitation("overworld.rain");
	public static final Weather OVERWORLD_RAIN_BLOOD = new Weather.Precipitation("overworld.rain.blood");
	public static final Weather OVERWORLD_STORM = new Weather.Precipitation("overworld.storm");
	public static final Weather OVERWORLD_SNOW = new Weather.Precipitation("overworld.snow");
	public static final Weather OVERWORLD_WINTER_SNOW = new Weather.Precipitation("overworld.snow.winter");
	public static final Weather OVERWORLD_FOG = new Weather("overworld.fog");

	private Weathers() {}
}
