/*
 * Turns a normal piston into a sticky one when the item is used on the piston's base or head,
 * either by a player or by an activator block that has no player. Both entry points pass into one
 * static routine. It checks the target block and its data bits, consumes one item, and replaces
 * the block while keeping its packed data apart from the type field. When the head of an extended
 * piston is hit, the base found from that head is rewritten as well.
 */
package net.minecraft.core.item;

import java.util.Random;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.piston.BlockLogicPistonBase;
import net.minecraft.core.block.piston.BlockLogicPistonHead;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Slimeball item; used on a normal piston it turns the piston sticky.
 */
public class ItemSlimeball extends Item {
	public ItemSlimeball(@NotNull String name, @NotNull String namespaceId, int id) {
		super(name, namespaceId, id);
	}

	/**
	 * Returns true only when a piston was converted; every rejection happens before the item is
	 * consumed, so a false result leaves the stack untouched.
	 */
	private static boolean useOnBlock(@NotNull ItemStack selfStack, @NotNull World world, @Nullable Player player,
			@NotNull TilePosc blockPos, @NotNull Direction direction) {
		if (selfStack.stackSize <= 0) {
			return false;
		}

		Block<?> block = world.getBlockType(blockPos);

		boolean isBase = block == Blocks.PISTON_BASE;
		boolean isHead = !isBase && block == Blocks.PISTON_HEAD;
		if (!(isBase || isHead)) {
			return false;
		}
		assert isBase || isHead;

		int data = world.getBlockData(blockPos);
		// TYPE 0 is the normal piston; the value 1 written below also indexes the sticky base and
		// head in the block maps.
		if (PistonCommon.TYPE.get(data) != 0) {
			return false; // can't use this on non-normal pistons
		}

		if (isBase) {
			if (PistonCommon.IS_EXTENDED.bool(data)) {
				return false; // can't change to sticky now!
			}
			// can't create a bad connection, is all
			Direction faceDir = Direction.fromId(PistonCommon.DIRECTION.get(data));
			// A retracted base converts only when it is used from the face it points toward.
			if (faceDir != direction) {
				return false;
			}
		}

		// Change to sticky pistons

		data = PistonCommon.TYPE.set(data, 1);
		// The item is consumed before the block is swapped, and every path after this point
		// returns true.
		selfStack.consumeItem(player);

		Block<? extends BlockLogicPistonBase> baseBlock = PistonCommon.BASE_BLOCK_MAP[1];
		Block<? extends BlockLogicPistonHead> headBlock = PistonCommon.HEAD_BLOCK_MAP[1];
		Block<? extends BlockLogic> newBlock = isBase ? baseBlock : headBlock;

		if (isBase) {
			world.setBlockTypeDataNotify(blockPos, newBlock, data);
			return true;
		}
		TilePos bpos = new TilePos();

		// Fills bpos with the base's position and returns the base's data, whose extended flag
		// decides whether the base must change too.
		int bdat = PistonCommon.headGetBase(data, bpos, world, blockPos);
		if (!PistonCommon.IS_EXTENDED.bool(bdat)) {
			// if the base isn't extended, we don't care about it, just update the head
			world.setBlockTypeDataNotify(blockPos, newBlock, data);
			return true;
		}

		// head & base both change

		world.setBlockTypeDataRaw(bpos, baseBlock, PistonCommon.TYPE.set(bdat, 1));
		// Both halves are written raw and only afterwards marked and notified, so no neighbour
		// update runs while one half is still the old piston type.
		world.setBlockTypeDataRaw(blockPos, newBlock, data);

		world.markBlockNeedsUpdate(bpos);
		world.markBlockNeedsUpdate(blockPos);
		world.notifyBlocksInCapsuleOfNeighborChange(direction.opposite(), blockPos, newBlock);
		return true;
	}

	@Override
	public boolean onUseOnBlock(@NotNull ItemStack selfStack, @NotNull World world, @Nullable Player player,
			@NotNull TilePosc blockPos, @NotNull Side side, double xHit, double yHit) {
		return useOnBlock(selfStack, world, player, blockPos, side.direction());
	}

	@Override
	public void onUseByActivator(@NotNull ItemStack selfStack, @NotNull World world,
			@NotNull TileEntityActivator activator, @NotNull Random random, @NotNull TilePosc blockPos,
			@NotNull Direction direction, double offX, double offY, double offZ) {
		// The boolean result is ignored, and the null player is passed on to consumeItem.
		useOnBlock(selfStack, world, null, blockPos, direction);
	}
}
