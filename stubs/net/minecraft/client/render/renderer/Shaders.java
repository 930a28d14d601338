// Stand-in for the game engine: the shader programs, by name; the stand-in renderer compiles none.
package net.minecraft.client.render.renderer;

public enum Shaders {
	PARTICLE, HUD, TERRAIN, COLOR, ACID_OVERLAY
}
