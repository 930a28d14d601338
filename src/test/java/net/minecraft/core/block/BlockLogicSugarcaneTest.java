/*
 * Checks sugarcane against the start world's water: it grows on world ticks up to a fixed height,
 * and it breaks into an item once its support changes and the water is gone.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicSugarcaneTest {
	@Test
	void growsThreeHighBesideWaterOnTheStartWorldsTicks() {
		World world = Start.createWorld(1);
		// The cane at (0,64,0) comes from the start world; after 2000 ticks two tiles above it
		// must be cane and y=67 must still be air.
		for (int i = 0; i < 2000; i++) world.tick();
		assertSame(Blocks.SUGARCANE, world.getBlockType(new TilePos(0, 65, 0)));
		assertSame(Blocks.SUGARCANE, world.getBlockType(new TilePos(0, 66, 0)));
		assertTrue(world.isAirBlock(new TilePos(0, 67, 0)), "stops at its height limit");
	}

	@Test
	void breaksAndDropsWhenTheWaterGoes() {
		World world = Start.createWorld(1);
		// Both edits notify neighbours, so the cane above breaks at once and its item becomes the
		// world's first entity.
		world.setBlockTypeNotify(new TilePos(1, 63, 0), Blocks.GRASS);
		world.setBlockTypeNotify(new TilePos(0, 63, 0), Blocks.SAND);
		assertTrue(world.isAirBlock(new TilePos(0, 64, 0)));
		EntityItem drop = (EntityItem) world.entities.get(0);
		assertSame(Items.SUGARCANE, drop.item.getItem());
	}
}
