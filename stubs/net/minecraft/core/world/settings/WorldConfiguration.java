// Stand-in for the game engine: the settings a new world is made with.
package net.minecraft.core.world.settings;

public record WorldConfiguration(long seed) {
}
