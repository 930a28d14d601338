/*
 * Checks the ash layer that the start world places at ASH. Height comes from the low bits of the
 * block data, in steps of one eighth. The bounds are local to the block while the collision box is
 * in world coordinates. How much support a side gives depends on the height.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicLayerBaseTest {
	private static final TilePos ASH = new TilePos(2, 65, -2);

	@Test
	void theStartWorldsAshIsTwoLayersAndHeightIgnoresTheUpperBits() {
		World world = Start.createWorld(1);
		BlockLogicLayerBase logic = Blocks.LAYER_ASH.getLogic();
		// The start world's data gives two layers, 2 × 0.125 = 0.25.
		assertEquals(0.25, logic.getBoundsFromState(world, ASH).maxY());
		// The collision box is in world coordinates, so its top is 65 + 0.25.
		assertEquals(65.25, logic.getCollisionAABB(world, ASH).maxY());
		world.setBlockData(ASH, 0b1111);
		// 0b1111 is read as 0b111, which is 7 and means eight layers, giving 8 × 0.125 = 1.0.
		assertEquals(1.0, logic.getBoundsFromState(world, ASH).maxY());
		assertSame(Blocks.BLOCK_ASH, logic.fullBlock);
	}

	@Test
	void sideSupportGrowsWithHeight() {
		World world = Start.createWorld(1);
		BlockLogicLayerBase logic = Blocks.LAYER_ASH.getLogic();
		PartialSupport hanging = PartialSupport.INSTANCE.down();
		PartialSupport centred = PartialSupport.INSTANCE.center();
		// The bottom always gives full support, but a two-layer top cannot hold a hanging block.
		assertSame(FullSupport.INSTANCE, logic.getSupport(world, ASH, Side.BOTTOM));
		assertFalse(logic.getSupport(world, ASH, Side.TOP).canSupport(hanging));

		// Data 0 is one layer, too low for a side to hold a hanging block. Data 4 is five layers,
		// which holds a hanging block but not a centred one. Data 5 holds a centred one moved
		// down.
		world.setBlockData(ASH, 0);
		assertFalse(logic.getSupport(world, ASH, Side.NORTH).canSupport(hanging));
		world.setBlockData(ASH, 4);
		ISupport side = logic.getSupport(world, ASH, Side.EAST);
		assertTrue(side.canSupport(hanging));
		assertFalse(side.canSupport(centred));
		world.setBlockData(ASH, 5);
		assertTrue(logic.getSupport(world, ASH, Side.WEST).canSupport(centred.down()));
		assertFalse(side.canSupport(FullSupport.INSTANCE), "partial support never holds a full face");
	}
}
