// Stand-in for the game engine: marks a weather that falls from the sky.
package net.minecraft.core.world.weather;

public interface IPrecipitation {
}
