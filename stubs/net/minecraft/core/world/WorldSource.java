// Stand-in for the game engine: read access to blocks, as the renderers and logics see the world.
package net.minecraft.core.world;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.pos.TilePosc;

public interface WorldSource {
	int getBlockId(TilePosc pos);
	int getBlockData(TilePosc pos);
	TileEntity getTileEntity(TilePosc pos);

	default Block<?> getBlockType(TilePosc pos) {
		Block<?> b = net.minecraft.core.block.Blocks.getBlock(getBlockId(pos));
		return b == null ? net.minecraft.core.block.Blocks.AIR : b;
	}

	default boolean isAirBlock(TilePosc pos) { return getBlockId(pos) == 0; }
	default boolean isBlockOpaqueCube(TilePosc pos) { return getBlockType(pos).solid(); }
	default net.minecraft.core.block.material.Material getBlockMaterial(TilePosc pos) { return getBlockType(pos).getMaterial(); }
	net.minecraft.core.world.type.WorldType getWorldType();
	/** The packed block and sky light at the position. */
	byte getSavedLightIndex(TilePosc pos);
	default int getSavedLightValue(net.minecraft.core.enums.LightLayer layer, TilePosc pos) {
		byte index = getSavedLightIndex(pos);
		return layer == net.minecraft.core.enums.LightLayer.Sky ? net.minecraft.core.util.helper.LightIndexHelper.skyLight(index) : net.minecraft.core.util.helper.LightIndexHelper.blockLight(index);
	}
}
