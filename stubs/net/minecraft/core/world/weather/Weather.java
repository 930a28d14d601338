// Stand-in for the game engine: a kind of weather.
package net.minecraft.core.world.weather;

public class Weather {
	public final String key;

	public Weather(String key) { this.key = key; }

	public String getNameLanguageKey() { return "weather." + key; }

	/** A weather that falls from the sky, as rain or snow. */
	public static class Precipitation extends Weather implements IPrecipitation {
		public Precipitation(String key) { super(key); }
	}
}
