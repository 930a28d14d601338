// Stand-in for the game engine: the shader-backed particle tessellator, with room for so many particles.
package net.minecraft.client.render.tessellator;

public class TessellatorParticleShader extends TessellatorParticle {
	public final int capacity;

	public TessellatorParticleShader(int capacity) { this.capacity = capacity; }
}
