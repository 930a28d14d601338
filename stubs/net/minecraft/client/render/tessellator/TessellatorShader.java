// Stand-in for the game engine: a named tessellator backed by a shader, with room for so many vertices.
package net.minecraft.client.render.tessellator;

public class TessellatorShader extends TessellatorGeneral {
	public final String name;
	public final int capacity;

	public TessellatorShader(String name, int capacity) {
		this.name = name;
		this.capacity = capacity;
	}
}
