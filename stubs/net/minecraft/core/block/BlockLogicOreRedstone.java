// Stand-in for the game engine: redstone ore; its variant map pairs each parent stone's block id with the id of the
// redstone ore set in that stone.
package net.minecraft.core.block;

import it.unimi.dsi.fastutil.ints.Int2IntArrayMap;
import net.minecraft.core.block.material.Materials;

public class BlockLogicOreRedstone extends BlockLogic {
	public static final Int2IntArrayMap variantMap = new Int2IntArrayMap();

	public BlockLogicOreRedstone(Block<?> block, Block<?> parent) {
		super(block, Materials.STONE);
		variantMap.put(parent.id(), block.id());
	}
}
