// Stand-in for the game engine: a kind of weather.
package net.minecraft.core.world.weather;

public record Weather(String key) {
}
