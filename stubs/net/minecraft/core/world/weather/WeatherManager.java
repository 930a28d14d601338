// Stand-in for the game engine: the world's current weather and its strength, from 0 to 1.
package net.minecraft.core.world.weather;

public class WeatherManager {
	public Weather currentWeather;
	public float weatherIntensity;

	public Weather getCurrentWeather() { return currentWeather; }
	public float getWeatherIntensity() { return weatherIntensity; }
}
