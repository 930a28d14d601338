// Stand-in for the game engine: fire; here only whether a position holds something that burns.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class BlockLogicFire extends BlockLogic {
	public BlockLogicFire(Block<?> block) { super(block, Materials.FIRE); }

	@Override
	public boolean isSolidRender() { return false; }

	public static boolean canBurn(World world, TilePos tilePos) {
		return world.getBlockMaterial(tilePos).isFlammable();
	}
}
