/*
 * Checks the jukebox that the start world places at JUKEBOX loaded with a record. Block data 1
 * marks a loaded jukebox, and the tile entity's record field holds the record's item id.
 * Interacting, an activator in front, or breaking the block ejects the record as an item entity.
 * The record id survives NBT and decides whether two jukeboxes are equivalent.
 */
package net.minecraft.core.block;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.client.Start;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityJukebox;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicJukeboxTest {
	private static final TilePos JUKEBOX = new TilePos(-2, 64, 2);

	@Test
	void interactingEjectsTheStartWorldsRecordOnce() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		assertEquals(1, world.getBlockData(JUKEBOX));
		assertTrue(Blocks.JUKEBOX.getLogic().onInteracted(world, JUKEBOX, player, null, 0, 0));
		assertSame(Items.RECORD, ((EntityItem) world.entities.get(0)).item.getItem());
		// Ejecting clears both the block data and the tile entity's record.
		assertEquals(0, world.getBlockData(JUKEBOX));
		assertEquals(0, ((TileEntityJukebox) world.getTileEntity(JUKEBOX)).record);
		// The second click finds no record and returns false, so still only one entity exists.
		assertFalse(Blocks.JUKEBOX.getLogic().onInteracted(world, JUKEBOX, player, null, 0, 0), "an empty jukebox ignores the click");
		assertEquals(1, world.entities.size());
	}

	@Test
	void anActivatorInFrontEjectsAndBreakingDropsTheRecord() {
		World world = Start.createWorld(1);
		TilePos activatorPos = new TilePos(-2, 64, 1);
		TileEntityActivator activator = new TileEntityActivator();
		world.setTileEntity(activatorPos, activator);
		// The activator at z 1, facing SOUTH, ejects the record just as a click does.
		activator.activate(Direction.SOUTH);
		assertEquals(1, world.entities.size());
		assertEquals(0, world.getBlockData(JUKEBOX));

		// The record is loaded again and the block is then removed with notify, which drops the
		// record as a second entity.
		Blocks.JUKEBOX.getLogic().playRecord(world, JUKEBOX, Items.RECORD.id);
		world.setBlockTypeNotify(JUKEBOX, Blocks.AIR);
		assertSame(Items.RECORD, ((EntityItem) world.entities.get(1)).item.getItem());
	}

	@Test
	void recordSurvivesSavingAndDecidesEquivalence() {
		World world = Start.createWorld(1);
		TilePos other = new TilePos(-1, 64, 2);
		world.setBlockType(other, Blocks.JUKEBOX);
		// A freshly placed, empty jukebox does not match the loaded one.
		assertFalse(Blocks.JUKEBOX.getLogic().isEquivalent(world, JUKEBOX, other));

		TileEntityJukebox loaded = new TileEntityJukebox();
		loaded.readFromNBT(world.getTileEntity(JUKEBOX).writeToNBT(new CompoundTag()));
		assertEquals(Items.RECORD.id, loaded.record);
		// Block data and tile entity are both given to the other jukebox, after which the two
		// match.
		world.setBlockData(other, 1);
		world.setTileEntity(other, loaded);
		assertTrue(Blocks.JUKEBOX.getLogic().isEquivalent(world, JUKEBOX, other));
		// Changing only the record id makes the two differ, so equivalence reads the tile entity's
		// current record.
		loaded.record = Items.BED.id;
		assertFalse(Blocks.JUKEBOX.getLogic().isEquivalent(world, JUKEBOX, other), "different records differ");
	}
}
