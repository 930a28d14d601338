// Stand-in for the game engine: a block material, whether it is solid and whether it burns.
package net.minecraft.core.block.material;

public class Material {
	private final boolean solid;
	private final boolean flammable;

	public Material(boolean solid) { this(solid, false); }
	public Material(boolean solid, boolean flammable) {
		this.solid = solid;
		this.flammable = flammable;
	}

	public boolean isSolid() { return solid; }
	public boolean isSolidBlocking() { return solid; }
	public boolean blocksMotion() { return solid; }
	public boolean isFlammable() { return flammable; }
}
