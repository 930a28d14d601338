// Stand-in for the game engine: the categories whose volumes the settings keep apart.
package net.minecraft.core.sound;

public enum SoundCategory {
	MUSIC,
	WORLD_SOUNDS
}
