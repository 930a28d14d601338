/*
 * Drives a wooden block whose tile entity holds a record: block data 0 means empty, and playRecord
 * sets it to 1 while storing the record id in the TileEntityJukebox. A player or activator
 * interaction ejects the record through the tile entity only when the data is non-zero.
 * isEquivalent compares two jukeboxes by that data flag first and the stored id second.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityJukebox;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicJukebox extends BlockLogic {
	public BlockLogicJukebox(@NotNull Block<?> block) {
		super(block, Materials.WOOD);
		block.withEntity(TileEntityJukebox::new);
	}

	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		// Data 0 means no record, so the interaction is not consumed and returns false.
		if (world.getBlockData(tilePos) == 0) {
			return false;
		} else {
			ejectRecord(world, tilePos);
			return true;
		}
	}

	@Override
	public void onActivatorInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull TileEntityActivator activator, @NotNull Direction direction) {
		if (world.getBlockData(tilePos) != 0) {
			ejectRecord(world, tilePos);
		}
	}

	public void playRecord(@NotNull World world, @NotNull TilePos tilePos, int recordId) {
		// Only the server writes the record; setting the data to 1 with notify is what later lets
		// interactions eject it.
		if (!world.isClientSide) {
			if (world.getTileEntity(tilePos) instanceof TileEntityJukebox jukebox) {
				jukebox.record = recordId;
				jukebox.setChanged();
				world.setBlockDataNotify(tilePos, 1);
			}
		}
	}

	public void ejectRecord(@NotNull World world, @NotNull TilePosc tilePos) {
		// The client does nothing here, so dropping the record happens on the server alone.
		if (world.isClientSide) return;

		if (world.getTileEntity(tilePos) instanceof TileEntityJukebox jukebox) {
			jukebox.dropContents(world, tilePos.x(), tilePos.y(), tilePos.z());
		}
	}

	@Override
	public boolean isEquivalent(@NotNull World world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos) {
		assert world.getBlockType(thisPos) == block;

		if (world.getBlockType(thatPos) != block) return false;

		// Jukeboxes match only if both are empty or both play the same record.
		int thisData = world.getBlockData(thisPos);
		int thatData = world.getBlockData(thatPos);

		// Differing flags mean one jukebox is empty and the other is not.
		if (thisData != thatData) {
			return false;
		}

		// The data is equal at this point, so this is true only when both are 0, meaning both are
		// empty.
		if ((thisData | thatData) == 0) {
			return true;
		}

		// Both hold a record, so they match only when their tile entities store the same id; a
		// missing tile entity counts as no match.
		if (world.getTileEntity(thisPos) instanceof TileEntityJukebox thisJukebox && world.getTileEntity(thatPos) instanceof TileEntityJukebox thatJukebox) {
			return (thisJukebox.record == thatJukebox.record);
		}

		return false;
	}
}
