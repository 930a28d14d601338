/*
 * Holds one straight run of blocks that a single piston push or pull moves by one tile. init takes
 * a snapshot of each block's type, data and tile entity, starting at origin and stepping along
 * direction. move then clears those tiles and places a PISTON_MOVING placeholder one step along
 * movingDirection for each block, each with a tile entity from createMoving. init must run before
 * move, because move and createMoving read that snapshot. notify and the neighbor methods pass
 * entries of movingBlocks, which are filled only during move. Redstone state is kept as a bit mask
 * with one bit per index; computeSignalMask fills it, and updateSignal and updateDirectSignal
 * change it and wake the affected entries at their target positions.
 */
package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MovingLine {
	/**
	 * Index 0 is at origin, and index i lies i steps along direction from it.
	 */
	public final int len;
	/**
	 * direction is the piston's facing; the blocks actually travel along movingDirection.
	 */
	public final boolean isExtending;
	@NotNull
	public final Direction direction;
	@NotNull
	public final TilePosc origin;
	@NotNull
	final World world;
	@NotNull
	final Block<?>[] blocks;
	/**
	 * Values are stored as bytes and always read back unsigned, giving 0..255.
	 */
	final byte[] data;
	@Nullable
	final TileEntity[] entities;
	long conductMask = 0;
	/**
	 * Bit i holds the signal state for index i.
	 */
	long signalMask = 0;
	@Nullable
	final TileEntityMovingPistonBlock[] movingBlocks;

	MovingLine(int len, @NotNull World world, @NotNull Direction dir, @NotNull TilePosc origin, boolean isExtending) {
		// Keeping len below 64 lets every index have its own bit in a long mask.
		assert len < 64;
		this.len = len;
		this.direction = dir;
		this.origin = origin;
		this.world = world;
		this.isExtending = isExtending;
		this.blocks = new Block[len];
		this.data = new byte[len];
		this.entities = new TileEntity[len];
		this.movingBlocks = new TileEntityMovingPistonBlock[len];
	}

	public @NotNull Direction movingDirection() {
		// A retracting line travels against the facing.
		return isExtending ? direction : direction.opposite();
	}

	public @NotNull Block<?> blockType(int index) {
		assert index >= 0 && index < len;
		assert blocks.length >= len;
		return blocks[index];
	}

	public byte blockData(int index) {
		assert index >= 0 && index < len;
		assert data.length >= len;
		return data[index];
	}

	public boolean hasNeighborSignal(int index) {
		// Extract wire-active mask
		assert index >= 0 && index < Math.min(len, 64);
		// Worked example: index 3 gives the mask 0b1000.
		long bitMask = 1L << index;
		return (signalMask & bitMask) != 0;
	}

	public enum LineDirection {
		/**
		 * BOTH is FORWARD | BACKWARD, so isForward and isBackward are both true for it.
		 */
		NONE(0), FORWARD(1), BACKWARD(2), BOTH(3);
		public final byte mask;

		LineDirection(int mask) {
			this.mask = (byte) mask;
		}

		public static @NotNull LineDirection from(@NotNull MovingLine line, @NotNull Direction dir) {
			if (dir == Direction.NONE) return NONE;

			// Equal ids give FORWARD, ids that differ only in the lowest bit give BACKWARD, and
			// any other direction is across the line and gives NONE.
			return switch (line.direction.id ^ dir.id) {
				case 0 -> FORWARD;
				case 1 -> BACKWARD;
				default -> NONE;
			};
		}

		public boolean isForward() {
			return (mask & FORWARD.mask) != 0;
		}

		public boolean isBackward() {
			return (mask & BACKWARD.mask) != 0;
		}
	}

	void init(@NotNull TilePos query) {
		query.set(origin);
		// query is scratch space supplied by the caller; when the loop ends it points one tile
		// past the last block.
		for (int i = 0; i < len; query.add(direction), i++) {
			blocks[i] = world.getBlockType(query);
			data[i] = (byte) world.getBlockData(query);
			entities[i] = world.getTileEntity(query);
			// A line must never contain a placeholder that is already moving.
			assert blocks[i] != Blocks.PISTON_MOVING;
			assert !(entities[i] instanceof TileEntityMovingPistonBlock);
		}
	}

	void move(@NotNull TilePos query) {
		// Start destroying the previous locations in a non-notifying way
		query.set(origin);
		for (int i = 0; i < len; query.add(direction), i++) {
			world.removeTileEntity(query);
			// The tile entity is removed before the block is set; the snapshot from init still
			// holds everything needed to rebuild.
			world.setBlockTypeRaw(query, Blocks.AIR);
			world.markBlockDirty(query);
		}
		// Mark the tip
		if (isExtending) world.markBlockDirty(query);
		// Start spawning the moving blocks
		query.set(origin).add(movingDirection());
		// When retracting, the first target is origin minus direction, which the clearing loop
		// never touched. Example: origin 10, direction +1, len 2 clears tiles 10 and 11, targets
		// tiles 9 and 10, and marks tile 9 here.
		if (!isExtending) world.markBlockDirty(query);
		// Placeholder k goes to origin + movingDirection + k·direction and carries the moved
		// block's data.
		for (int k = 0; k < len; query.add(direction), k++)
			world.setBlockTypeDataEntity(query, Blocks.PISTON_MOVING, Byte.toUnsignedInt(data[k]), createMoving(k));
		// Fire neighbor change events at the line's ends when retracting
		if (!isExtending) notifyLineEndNeighbors(query);
	}

	private void notifyLineEndNeighbors(@NotNull TilePos query) {
		// Notifies the neighbors of origin and of origin + len·direction; with origin 10,
		// direction +1 and len 2 these are tiles 10 and 12.
		world.notifyBlocksOfNeighborChange(origin, null);
		direction.offsetScaled(query.set(origin), len);
		world.notifyBlocksOfNeighborChange(query, null);
	}

	void notify(@NotNull TilePos query1, @NotNull TilePos query2) {
		// src walks the original positions, while tar starts at the first target position and
		// advances in step with it.
		TilePos src = query1.set(origin), tar = query2.set(origin).add(movingDirection());
		for (int i = 0; i < len; src.add(direction), tar.add(direction), i++) blocks[i].onMoved(world, src, tar, movingBlocks[i], i, this);
	}

	long computeSignalMask() {
		var pos = new TilePos();
		var queryPos = new TilePos();
		// The first pass checks indexes 0..len-2 on their backward side and stores the result in
		// bit i+1, because set starts at 0b10. The second pass checks indexes 1..len-1 on their
		// forward side and stores it in bit i-1. For len 3: i 0 sets bit 1, i 1 sets bit 2, then i
		// 1 sets bit 0 and i 2 sets bit 1. Results are ORed in, so bits that were already set stay
		// set.
		long set = 0b10L;
		// Checks every target position
		pos.set(origin);
		for (int i = 0; i < len - 1; i++, set <<= 1, pos.add(direction)) {
			boolean sig = hasSignal(world, pos, i, direction.opposite().side(), queryPos);
			signalMask |= sig ? set : 0L;
		}
		set = 0b01L;
		pos.set(origin).add(direction);
		for (int i = 1; i < len; i++, set <<= 1, pos.add(direction)) {
			boolean sig = hasSignal(world, pos, i, direction.side(), queryPos);
			signalMask |= sig ? set : 0L;
		}
		return signalMask;
	}

	private boolean hasSignal(@NotNull World world, @NotNull TilePosc tilePos, int index, @NotNull Side side, @NotNull TilePos queryPos) {
		// Only the two neighbors along the line's axis are checked for direct signal, and the
		// snapshot block decides which rules apply.
		Direction d1 = this.direction, d2 = this.direction.opposite();

		// Some blocks are solids and provide power in their blocks, this is thus a union with is solid rather than an else.
		@NotNull Block<?> block = blocks[index];
		if (world.isBlockNormalCube(tilePos) && block != Blocks.BLOCK_REDSTONE && block != Blocks.PUMPKIN_REDSTONE && block != Blocks.MATCHER_ACTIVE) {
			if (world.hasDirectSignal(queryPos.set(tilePos).add(d1), d1.side())) return true;
			if (world.hasDirectSignal(queryPos.set(tilePos).add(d2), d2.side())) return true;
		}
		if (block == Blocks.PUMPKIN_REDSTONE) {
			// The pumpkin's data is read as a direction id, and no direct signal is taken from the
			// neighbor on that side.
			Direction pumpkinDir = Direction.fromId(Byte.toUnsignedInt(data[index]));
			if (pumpkinDir != d1 && world.hasDirectSignal(queryPos.set(tilePos).add(d1), d1.side())) return true;
			if (pumpkinDir != d2 && world.hasDirectSignal(queryPos.set(tilePos).add(d2), d2.side())) return true;
		}
		return block.isEmittingSignal(world, tilePos, side);
	}

	/**
	 * Sets or clears the bits of the neighbors one index away and sends each an
	 * onMovingNeighborChanged event with blocks[index] as the source. Out-of-range neighbors are
	 * handled by setPowered and notifyBlockOfNeighborChange.
	 */
	public void updateSignal(int index, @NotNull LineDirection direction, boolean isPowered) {
		TilePos qpos = new TilePos();
		if (direction.isBackward()) {
			setPowered(index - 1, isPowered);
			notifyBlockOfNeighborChange(index - 1, qpos, blocks[index]);
		}
		if (direction.isForward()) {
			setPowered(index + 1, isPowered);
			notifyBlockOfNeighborChange(index + 1, qpos, blocks[index]);
		}
	}

	public void updateDirectSignal(int index, @NotNull LineDirection direction, boolean isPowered) {
		TilePos qpos = new TilePos();
		// i = -1 is the backward step and i = +1 the forward step. A direct signal always reaches
		// the next index, and reaches one more only when that next block is solid at its target.
		// Example: index 2 forward sets bit 3, and also bit 4 when block 3 is solid.
		for (int i = -1; i <= 1; i += 2) {
			if ((i >= 0 || direction.isBackward()) && (i <= 0 || direction.isForward())) {
				int j = index;
				setPowered(j += i, isPowered);
				notifyBlockOfNeighborChange(j, qpos, blocks[index]);
				if (j >= 0 && j < len && canBlockBePowered(j, qpos)) {
					setPowered(j += i, isPowered);
					notifyBlockOfNeighborChange(j, qpos, blocks[index]);
				}
			}
		}
	}

	public @NotNull TilePosc sourcePos(int index) {
		return getSourcePos(index, new TilePos());
	}

	public @NotNull TilePosc targetPos(int index) {
		return getTargetPos(index, new TilePos());
	}

	public @NotNull TilePos getSourcePos(int index, @NotNull TilePos qpos) {
		assert index >= 0 && index < len;
		qpos.set(origin);
		// Example with origin x=0 and facing east: index 2 has source x=2, its target is x=3 when
		// extending, and its target is x=1 when retracting.
		direction.offsetScaled(qpos, index);
		return qpos;
	}

	public @NotNull TilePos getTargetPos(int index, @NotNull TilePos qpos) {
		assert index >= 0 && index < len;
		qpos.set(origin).add(movingDirection());
		direction.offsetScaled(qpos, index);
		return qpos;
	}

	private boolean canBlockBePowered(int i, @NotNull TilePos qpos) {
		// The block must be solid-blocking and render as a normal block at its target position.
		return blocks[i].getMaterial().isSolidBlocking() && blocks[i].renderAsNormalBlockOnCondition(world, getTargetPos(i, qpos));
	}

	private void setPowered(int i, boolean isPowered) {

		if (isPowered) {
			// Java masks shift counts to 0..63, so index -1 sets bit 63. That bit is cleared on
			// the next line together with index len, because len is below 64.
			signalMask |= (1L << i);
			signalMask &= (1L << len) - 1;
		} else {
			// Clearing a bit outside 0..len-1 never touches a bit that belongs to a real index.
			signalMask &= ~(1L << i);
		}
	}

	public void notifyBlocksOfNeighborChange(int index, @Nullable Block<?> source) {
		assert index >= 0 && index < len;
		if (source == null) source = blocks[index];
		TilePos qpos = new TilePos();
		// Ends of the line are skipped by the range check in notifyBlockOfNeighborChange.
		notifyBlockOfNeighborChange(index - 1, qpos, source);
		notifyBlockOfNeighborChange(index + 1, qpos, source);
	}

	public void notifyBlocksInRadiusOfNeighborChange(int radius, int index, @NotNull Block<?> source) {
		assert index >= 0 && index < len;
		if (radius <= 0) return;
		if (source == null) source = blocks[index];
		TilePos qpos = new TilePos();
		// Covers index-radius..index+radius without index itself, clipped to 0..len-1. Example:
		// radius 2, index 1, len 5 notifies indexes 0, 2 and 3.
		for (int i = Math.max(0, index - radius); i < index; i++) notifyBlockOfNeighborChange(i, qpos, source);
		for (int i = index + 1; i < Math.min(len, index + radius + 1); i++)
			notifyBlockOfNeighborChange(i, qpos, source);
	}

	private void notifyBlockOfNeighborChange(int i, @NotNull TilePos qpos, @NotNull Block<?> source) {
		if (i < 0 || i >= len) return;

		// Neighbors are reached at their target positions, together with their moving tile entity,
		// which is null until createMoving has run for them.
		getTargetPos(i, qpos);
		blocks[i].onMovingNeighborChanged(world, qpos, movingBlocks[i], i, this, source);
	}

	@NotNull TileEntityMovingPistonBlock createMoving(int index) {
		assert index >= 0 && index < len;
		// Stored in movingBlocks so that notify and the neighbor events can pass it on; the moving
		// type follows isExtending, and the data is widened as unsigned.
		return movingBlocks[index] = new TileEntityMovingPistonBlock(isExtending ? PistonCommon.MovingType.EXTENDING : PistonCommon.MovingType.RETRACTING, blocks[index], Byte.toUnsignedInt(data[index]), entities[index], direction);
	}
}
