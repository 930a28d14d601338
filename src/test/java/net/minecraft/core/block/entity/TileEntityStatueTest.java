/*
 * Tests the statue tile entity's armor slots, held item and pose, mostly through NBT round trips
 * in which a fresh statue reads what another one wrote. The second test feeds readAdditionalData a
 * hand-built tag to show which armor entries are skipped and that an unknown pose falls back to
 * DEFAULT.
 */
package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.ByteTag;
import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;

import net.minecraft.client.Start;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TileEntityStatueTest {
	@Test
	void aPlacedStatueSavesArmorPoseAndHeldItem() {
		World world = Start.createWorld(1);
		TilePos pos = new TilePos(-1, 64, 1);
		world.setBlockType(pos, Blocks.STATUE);
		TileEntityStatue statue = (TileEntityStatue) world.getTileEntity(pos);
		statue.setItemInArmorSlot(HumanArmorShape.LEGS, new ItemStack(Items.BED, 1, 3));
		statue.setHeldItem(new ItemStack(Items.RECORD));
		statue.setPose(TileEntityStatue.Pose.LOOK_RIGHT);
		// After these setters the changed flag is set.
		assertTrue(statue.changed);

		TileEntityStatue loaded = new TileEntityStatue();
		loaded.readFromNBT(statue.writeToNBT(new CompoundTag()));
		assertEquals(3, loaded.getItemInArmorSlot(HumanArmorShape.LEGS).getMetadata());
		assertNull(loaded.getItemInArmorSlot(HumanArmorShape.HEAD));
		assertSame(Items.RECORD, loaded.getHeldItem().getItem());
		// Both are cleared and the new tag is read into the same loaded statue, which must empty
		// the slots it had filled.
		statue.setItemInArmorSlot(HumanArmorShape.LEGS, null);
		statue.setHeldItem(null);
		loaded.readFromNBT(statue.writeToNBT(new CompoundTag()));
		assertNull(loaded.getItemInArmorSlot(HumanArmorShape.LEGS), "removed armor is gone on the receiving side");
		assertNull(loaded.getHeldItem(), "a taken held item is gone on the receiving side");
		// LOOK_RIGHT is the last pose in the cycle, since the next one is DEFAULT.
		loaded.nextPose();
		assertEquals(TileEntityStatue.Pose.DEFAULT, loaded.getPose(), "the pose cycle wraps");
	}

	@Test
	void loadingSkipsBadSlotsAndResetsAnUnknownPose() {
		TileEntityStatue statue = new TileEntityStatue();
		statue.setItemInArmorSlot(HumanArmorShape.HEAD, new ItemStack(Items.BED));
		CompoundTag tag = new CompoundTag();
		ListTag armor = new ListTag();
		// Three bad entries: slot 9 is out of range, a bare byte is not a compound, and slot 2 has
		// no item, so none of them may fill a slot.
		CompoundTag outOfRange = new ItemStack(Items.BASKET).writeToNBT(new CompoundTag());
		outOfRange.putByte("Slot", (byte) 9);
		armor.addTag(outOfRange);
		armor.addTag(new ByteTag((byte) 1));
		CompoundTag noItem = new CompoundTag();
		noItem.putByte("Slot", (byte) 2);
		armor.addTag(noItem);
		tag.putList("Armor", armor);
		// Pose 9 is not a known pose, so reading resets the statue to DEFAULT.
		tag.putByte("Pose", (byte) 9);
		// HEAD was filled before the read; the list has no valid entry for it, so it comes out
		// empty.
		statue.readAdditionalData(tag);
		assertNull(statue.getItemInArmorSlot(HumanArmorShape.HEAD), "slots the list leaves out are emptied");
		assertNull(statue.getItemInArmorSlot(HumanArmorShape.LEGS));
		assertEquals(TileEntityStatue.Pose.DEFAULT, statue.getPose());
	}
}
