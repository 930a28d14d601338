// Stand-in for the game engine: the world's current weather and its strength, from 0 to 1.
package net.minecraft.core.world.weather;

public class WeatherManager {
	public Weather currentWeather;
	public float weatherIntensity;
	/** How strongly the current kind of weather shows at full intensity. */
	public float weatherPower = 1.0F;
	/** Ticks the current weather has left. */
	public long weatherDuration;

	public long getWeatherDuration() { return weatherDuration; }

	public Weather getCurrentWeather() { return currentWeather; }
	public float getWeatherIntensity() { return weatherIntensity; }
	public float getWeatherPower() { return weatherPower; }
}
