// Stand-in for the game engine: iron ore; its variant map pairs each parent stone's block id with the id of the
// iron ore set in that stone.
package net.minecraft.core.block;

import it.unimi.dsi.fastutil.ints.Int2IntArrayMap;
import net.minecraft.core.block.material.Materials;

public class BlockLogicOreIron extends BlockLogic {
	public static final Int2IntArrayMap variantMap = new Int2IntArrayMap();

	public BlockLogicOreIron(Block<?> block, Block<?> parent) {
		super(block, Materials.STONE);
		variantMap.put(parent.id(), block.id());
	}
}
