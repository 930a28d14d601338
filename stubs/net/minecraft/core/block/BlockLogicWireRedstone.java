// Stand-in for the game engine: redstone wire, reduced to what decides its drawn shape: it joins other wire and
// signal sources beside it, and wire one step up or down where no wall is in the way.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

public class BlockLogicWireRedstone extends BlockLogic {
	public BlockLogicWireRedstone(Block<?> block, Material material) {
		super(block, material);
	}

	@Override
	public boolean isSolidRender() { return false; }

	@Override
	public boolean isCubeShaped() { return false; }

	public static boolean shouldConnectTo(WorldSource source, TilePosc pos, Side side) {
		Block<?> block = source.getBlockType(pos);
		return block.getLogic() instanceof BlockLogicWireRedstone || block.getLogic().isSignalSource();
	}

	/** Whether the block beside the wire is a wall that wire cannot run down past. */
	public static boolean isClimbableWall(WorldSource source, TilePosc pos, Side side) {
		return source.isBlockOpaqueCube(pos);
	}

	public static boolean shouldConnectToDiagonal(WorldSource source, TilePosc pos, Side horizontal, Side vertical) {
		return source.getBlockType(pos).getLogic() instanceof BlockLogicWireRedstone;
	}
}
