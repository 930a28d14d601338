// Stand-in for the game engine: the materials the project's blocks are made of.
package net.minecraft.core.block.material;

public final class Materials {
	public static final Material AIR = new MaterialGas();
	public static final Material STONE = new Material(true);
	public static final Material GRASS = new Material(true);
	public static final Material PLANT = new Material(false, true);
	public static final Material WATER = new MaterialLiquid();
	public static final Material LAVA = new MaterialLiquid();
	public static final Material ACID = new MaterialLiquid();
	public static final Material ICE = new Material(true);
	public static final Material PISTON = new Material(true);
	public static final Material FIRE = new Material(false);
	public static final Material WOOD = new Material(true, true);
	public static final Material BASALT = new Material(true);
	public static final Material NETHERRACK = new Material(true);

	private Materials() {}
}
