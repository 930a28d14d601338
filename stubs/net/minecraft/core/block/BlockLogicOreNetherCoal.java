// Stand-in for the game engine: nether coal ore; its variant map pairs each parent stone's block id with the id of the
// nether coal ore set in that stone.
package net.minecraft.core.block;

import it.unimi.dsi.fastutil.ints.Int2IntArrayMap;
import net.minecraft.core.block.material.Materials;

public class BlockLogicOreNetherCoal extends BlockLogic {
	public static final Int2IntArrayMap variantMap = new Int2IntArrayMap();

	public BlockLogicOreNetherCoal(Block<?> block, Block<?> parent) {
		super(block, Materials.STONE);
		variantMap.put(parent.id(), block.id());
	}
}
