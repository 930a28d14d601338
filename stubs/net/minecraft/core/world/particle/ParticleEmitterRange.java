// Stand-in for the game engine: how far from the player a block's particles are still shown.
package net.minecraft.core.world.particle;

public enum ParticleEmitterRange {
	NEAR, FAR
}
