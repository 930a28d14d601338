// Stand-in for the game engine: how many particles the client makes.
package net.minecraft.client.option.enums;

public enum ParticlesQuality {
	NONE, REDUCED, ALL
}
