/*
 * Tests the gold mesh tile entity, which sits under water and acts on items in the water above it.
 * Its single filter item is set and cleared through setFilterItem, which takes one item from the
 * player's stack and gives it back when cleared. The filter also goes through an NBT round trip
 * and drops when the block is broken.
 */
package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.client.Start;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TileEntityMeshGoldTest {
	/** Under the start world's water. */
	private static final TilePos MESH = new TilePos(1, 62, 0);

	@Test
	void pullsOnlyFilteredItemsOutOfTheWaterAbove() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		world.setBlockType(MESH, Blocks.MESH_GOLD);
		TileEntityMeshGold mesh = (TileEntityMeshGold) world.getTileEntity(MESH);
		ItemStack held = new ItemStack(Items.RECORD, 3);
		// Setting the filter takes one item from the held stack, so 3 becomes 2.
		assertTrue(mesh.setFilterItem(player, held));
		assertEquals(2, held.stackSize);
		EntityItem wanted = world.dropItem(1.5, 63.5, 0.5, new ItemStack(Items.RECORD));
		EntityItem other = world.dropItem(1.2, 63.2, 0.2, new ItemStack(Items.BED));
		// After one world tick the matching record is claimed by this mesh and pulled down at 0.1,
		// and the start world's player is credited with the achievement once.
		world.tick();
		assertEquals(-0.1, wanted.yd, 1e-9);
		assertSame(mesh, wanted.meshSiphoning);
		assertEquals(1, player.stats.get(Achievements.DOWN_THE_DRAIN));
		// The bed is not pulled, yet its siphonDirection still reads DOWN.
		assertEquals(0, other.yd, "other items are claimed but not pulled");
		assertEquals(Direction.DOWN, other.siphonDirection);
	}

	@Test
	void doesNothingWithWaterOnTwoFaces() {
		World world = Start.createWorld(1);
		world.setBlockType(MESH, Blocks.MESH_GOLD);
		// A second water tile at the side puts water on two faces of the mesh, and then no item is
		// claimed.
		world.setBlockType(new TilePos(1, 62, 1), Blocks.FLUID_WATER_STILL);
		TileEntityMeshGold mesh = (TileEntityMeshGold) world.getTileEntity(MESH);
		mesh.setFilterItem(world.players.get(0), new ItemStack(Items.RECORD));
		EntityItem item = world.dropItem(1.5, 63.5, 0.5, new ItemStack(Items.RECORD));
		world.tick();
		assertNull(item.meshSiphoning);
	}

	@Test
	void filterSurvivesSavingAndComesBackOnChangeOrBreak() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		world.setBlockType(MESH, Blocks.MESH_GOLD);
		TileEntityMeshGold mesh = (TileEntityMeshGold) world.getTileEntity(MESH);
		mesh.setFilterItem(player, new ItemStack(Items.RECORD, 1, 4));
		TileEntityMeshGold loaded = new TileEntityMeshGold();
		// The round trip keeps metadata 4; reading a tag from a mesh without a filter then clears
		// the loaded filter, so a read replaces the old filter rather than merging with it.
		loaded.readFromNBT(mesh.writeToNBT(new CompoundTag()));
		assertEquals(4, loaded.filterItem.getMetadata());
		loaded.readFromNBT(new TileEntityMeshGold().writeToNBT(new CompoundTag()));
		assertNull(loaded.filterItem);

		// Passing null clears the filter and returns the record to the player's slot 0; a second
		// clear has nothing to return and gives false.
		assertTrue(mesh.setFilterItem(player, null));
		assertSame(Items.RECORD, player.inventory.getItem(0).getItem());
		assertFalse(mesh.setFilterItem(player, null), "nothing to remove");

		mesh.setFilterItem(player, new ItemStack(Items.BED));
		// Breaking the block drops the filter item as the world's first entity with a pickupDelay
		// of 0.
		world.setBlockTypeNotify(MESH, Blocks.AIR);
		EntityItem dropped = (EntityItem) world.entities.get(0);
		assertSame(Items.BED, dropped.item.getItem());
		assertEquals(0, dropped.pickupDelay);
	}
}
