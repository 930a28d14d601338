// Stand-in for the game engine: the material of air and gases.
package net.minecraft.core.block.material;

public class MaterialGas extends Material {
	public MaterialGas() { super(false); }
}
