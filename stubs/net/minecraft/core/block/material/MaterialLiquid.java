// Stand-in for the game engine: the material of a fluid, which nothing stands on.
package net.minecraft.core.block.material;

public class MaterialLiquid extends Material {
	public MaterialLiquid() { super(false); }
}
