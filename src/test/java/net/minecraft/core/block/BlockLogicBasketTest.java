/*
 * Exercises the basket that the start world places at BASKET. Items dropped on its top are taken
 * in on the next world tick, and the fill level and top signal follow the unit count, which tops
 * out at 64 here. Contents survive an NBT round trip, and interacting or an activator empties the
 * basket. Each test builds its own start world, so no state carries between tests.
 */
package net.minecraft.core.block;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.client.Start;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityBasket;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicBasketTest {
	/**
	 * The drops at (2.5, 65.2, 4.5) land just above this block's top face.
	 */
	private static final TilePos BASKET = new TilePos(2, 64, 4);

	@Test
	void itemsOnTopFillTheStartWorldsBasketWhichSignalsWhenFullKeepsThemThroughSavingAndGivesAllToAPlayer() {
		World world = Start.createWorld(1);
		TileEntityBasket basket = (TileEntityBasket) world.getTileEntity(BASKET);
		world.dropItem(2.5, 65.2, 4.5, new ItemStack(Items.CLAY, 40));
		// A single tick is enough for the basket to absorb the stack lying on it.
		world.tick();
		assertEquals(40, basket.getNumUnitsInside());
		// 40 of 64 units reads as fill level 7, which is still short of the full signal.
		assertEquals(7, Blocks.BASKET.getLogic().getFillLevel(world, BASKET));
		assertFalse(Blocks.BASKET.getLogic().isEmittingSignal(world, BASKET, Side.TOP));

		world.dropItem(2.5, 65.2, 4.5, new ItemStack(Items.CLAY, 40));
		world.tick();
		// Only 24 of the second 40 fit to reach 64, so a stack of 16 stays on the ground as the
		// first entity.
		assertEquals(64, basket.getNumUnitsInside());
		assertEquals(16, ((net.minecraft.core.entity.EntityItem) world.entities.get(0)).item.stackSize, "what does not fit stays");
		// Once full, the basket gives a direct signal out of its top.
		assertTrue(Blocks.BASKET.getLogic().isEmittingDirectSignal(world, BASKET, Side.TOP));

		TileEntityBasket loaded = new TileEntityBasket();
		// Writes the contents into a tag and reads them into a fresh tile entity, which must show
		// the same 64 units.
		loaded.readFromNBT(basket.writeToNBT(new CompoundTag()));
		assertEquals(64, loaded.getNumUnitsInside());

		Player player = world.players.get(0);
		// Returns true when contents were handed to the player, and false when the basket was
		// already empty.
		assertTrue(Blocks.BASKET.getLogic().onInteracted(world, BASKET, player, null, 0, 0));
		assertEquals(0, basket.getNumUnitsInside());
		assertFalse(Blocks.BASKET.getLogic().onInteracted(world, BASKET, player, null, 0, 0), "an empty basket ignores the click");
	}

	@Test
	void aFullInventoryLeavesTheRestOnTheGroundAndAnUnknownSavedItemIsSkipped() {
		World world = Start.createWorld(1);
		TileEntityBasket basket = (TileEntityBasket) world.getTileEntity(BASKET);
		CompoundTag saved = basket.writeToNBT(new CompoundTag());
		// Adds 20 clay and an entry whose id matches no item. Reading keeps the 20 clay and skips
		// the unknown entry rather than failing.
		saved.getList("Items").addTag(new ItemStack(Items.CLAY, 20).writeToNBT(new CompoundTag()));
		CompoundTag unknown = new CompoundTag();
		unknown.putInt("id", 31999);
		unknown.putInt("Count", 3);
		saved.getList("Items").addTag(unknown);
		basket.readFromNBT(saved);
		assertEquals(20, basket.getNumUnitsInside());

		Player player = world.players.get(0);
		// Every slot is filled with full stacks, so the player has no room and the basket's 20
		// clay falls as an item entity.
		for (int i = 0; i < player.inventory.getContainerSize(); i++) player.inventory.setItem(i, new ItemStack(Items.BASKET, 64));
		Blocks.BASKET.getLogic().onInteracted(world, BASKET, player, null, 0, 0);
		assertEquals(0, basket.getNumUnitsInside());
		assertEquals(20, ((net.minecraft.core.entity.EntityItem) world.entities.get(0)).item.stackSize, "dropped at the player");
	}

	@Test
	void anActivatorDropsTheContentsAndEqualFillLevelsMatch() {
		World world = Start.createWorld(1);
		TilePos other = new TilePos(2, 64, 5);
		// A second basket one block further along z gets 32 clay from the next drop, while the
		// first gets 30.
		world.setBlockType(other, Blocks.BASKET);
		world.dropItem(2.5, 65.2, 4.5, new ItemStack(Items.CLAY, 30));
		world.dropItem(2.5, 65.2, 5.5, new ItemStack(Items.CLAY, 32));
		world.tick();
		// Equivalence compares fill levels, not exact counts.
		assertTrue(Blocks.BASKET.getLogic().isEquivalent(world, BASKET, other), "30 and 32 of 64 both read as level 5");

		TileEntityActivator activator = new TileEntityActivator();
		// The activator stands at z 3, beside the basket at z 4, and is fired facing SOUTH toward
		// it.
		world.setTileEntity(new TilePos(2, 64, 3), activator);
		activator.activate(Direction.SOUTH);
		assertEquals(0, ((TileEntityBasket) world.getTileEntity(BASKET)).getNumUnitsInside());
		// The first basket's contents drop as a single item entity, and it then no longer matches
		// the other basket's level.
		assertEquals(1, world.entities.size());
		assertFalse(Blocks.BASKET.getLogic().isEquivalent(world, BASKET, other));
	}
}
