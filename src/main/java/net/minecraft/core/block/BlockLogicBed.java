/*
 * Runs a two-block bed whose halves each keep a 2-bit direction, an occupied bit and a head bit in
 * block data. footToHeadMap turns the direction into the side on which the head lies relative to
 * the foot. Interacting finds both halves and explodes the bed where respawning is not allowed.
 * Otherwise it clears a stale occupied flag and tries to sleep the player, keeping occupancy on
 * the head half only. otherHalf checks pairing, so a half that loses its partner removes itself,
 * and removing one half removes the other.
 */
package net.minecraft.core.block;

import java.util.Objects;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.ISupportable;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.enums.EnumSleepStatus;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.PackedField;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicBed extends BlockLogic implements ISupportable {
	public BlockLogicBed(@NotNull Block<?> block) {
		super(block, Materials.WOOD);
		// The bed is 9/16 of a block tall.
		this.setBlockBounds(0.0, 0.0, 0.0, 1.0, (double) 9 / 16, 1.0);
	}

	@Override
	protected int getMatcherEquivalenceData(int data) {
		// Masks out direction and occupancy, so halves differing only in facing or occupancy
		// compare as equal; the head bit is kept.
		return data & ~(DIRECTION.mask | IS_OCCUPIED.mask);
	}

	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		if (world.isClientSide) {
			// The client reports success without acting; the server does the real work.
			return true;
		}

		int data = world.getBlockData(tilePos);
		//noinspection DataFlowIssue
		Direction f2hDir = footToHeadMap[DIRECTION.get(data)].direction();

		final TilePosc headPos;
		final TilePosc footPos;
		if (IS_HEAD.bool(data)) {
			headPos = tilePos;
			footPos = tilePos.sub(f2hDir, new TilePos());

			// A head with no foot behind it still consumes the click but does nothing.
			if (world.getBlockType(footPos) != block) {
				return true;
			}
		} else {
			footPos = tilePos;
			headPos = tilePos.add(f2hDir, new TilePos());

			if (world.getBlockType(headPos) != block) {
				return true;
			}
			// The occupied flag lives on the head, so the head's data is used for the checks and
			// writes that follow.
			data = world.getBlockData(headPos);
		}

		// Where respawning is not allowed, both halves are cleared and neighbours along the bed
		// notified before an explosion of power 5 centred on the clicked half.
		if (!world.getWorldType().mayRespawn()) {
			assert world.getBlockType(footPos) == block;
			world.setBlockType(headPos, Blocks.AIR);
			world.setBlockType(footPos, Blocks.AIR);
			world.markBlockNeedsUpdate(headPos);
			world.markBlockNeedsUpdate(footPos);

			world.notifyBlocksInCapsuleOfNeighborChange(
				f2hDir, footPos, block
			);

			player.addStat(Achievements.SLEEP_NETHER, 1);
			world.createExplosion(null, tilePos.x() + 0.5f, tilePos.y() + 0.5f, tilePos.z() + 0.5f, 5.0f, true, false);
			return true;
		}

		// If the flag is set but no sleeping player's bed is this head, the flag is stale and gets
		// cleared; a real sleeper blocks the click.
		if (IS_OCCUPIED.bool(data)) {
			for (@NotNull Player p : world.players) {
				if (!p.isPlayerSleeping()) {
					continue;
				}

				// Throws if a sleeping player has no bed position.
				@NotNull TilePos otherBedPos = Objects.requireNonNull(p.bedTilePos);
				if (otherBedPos.equals(headPos)) {
					player.sendStatusMessageTranslated("messages.bed.occupied");
					return true;
				}
			}

			world.setBlockData(headPos, IS_OCCUPIED.set(data, 0));
		}

		if (player.sleepInBedAt(headPos.x(), headPos.y(), headPos.z()) == EnumSleepStatus.OK) {
			// The head is marked occupied only when sleeping succeeded.
			world.setBlockData(headPos, IS_OCCUPIED.set(data, 1));
		}

		return true;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	@NotNull
	public ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return PartialSupport.INSTANCE;
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		// Any neighbour change removes a half that no longer has a matching partner.
		TilePos otherHalf = otherHalf(world, tilePos, world.getBlockData(tilePos));
		if (otherHalf == null) {
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
		}
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		// Uses the data passed in, since the removed block's data may no longer be in the world.
		TilePos otherHalf = otherHalf(world, tilePos, data);
		if (otherHalf != null) {
			world.setBlockTypeNotify(otherHalf, Blocks.AIR);
		}
	}

	/**
	 * Bits 0–1 are direction, bit 2 occupied and bit 3 head; for example data 10 (binary 1010) is
	 * direction 2 (NORTH), not occupied, head.
	 */
	public static final PackedField DIRECTION = new PackedField(0, 2);
	public static final PackedField IS_OCCUPIED = new PackedField(2, 1);
	public static final PackedField IS_HEAD = new PackedField(3, 1);

	@Nullable
	public static TilePos otherHalf(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		final boolean isHead = IS_HEAD.bool(data);
		final int dir = DIRECTION.get(data);

		//noinspection DataFlowIssue
		Direction direction = footToHeadMap[DIRECTION.get(data)].direction();

		// A head looks backwards against the foot-to-head side, while a foot looks forwards along
		// it.
		TilePos otherPos = isHead?
			tilePos.sub(direction, new TilePos()):
			tilePos.add(direction, new TilePos());

		if (!(world.getBlockType(otherPos).getLogic() instanceof BlockLogicBed)) {
			return null;
		}

		final int otherData = world.getBlockData(otherPos);

		// The neighbour must be the opposite half and face the same direction to count as a
		// partner.
		if (isHead == IS_HEAD.bool(otherData)) {
			return null;
		}

		if (dir != DIRECTION.get(otherData)) {
			return null;
		}

		return otherPos;
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		return new ItemStack[] {new ItemStack(Items.BED)};
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return 1;
	}

	@Nullable
	public static TilePos getNearestEmptyTilePos(@NotNull World world, @NotNull TilePos tilePos, int attempts) {
		// Precondition: tilePos holds a bed, since its direction is read from that position's
		// data.
		int direction = DIRECTION.get(world.getBlockData(tilePos));

		for (int d = 0; d <= 1; d++) {
			// Pass d=0 scans the 3×3 square centred on tilePos, and pass d=1 moves the square one
			// step back against the foot-to-head offset.
			TilePos minPos = new TilePos(
				tilePos.x - footToHeadMap[direction].offsetX() * d - 1,
				tilePos.y,
				tilePos.z - footToHeadMap[direction].offsetZ() * d - 1
			);

			TilePos maxPos = minPos.add(2, 0, 2, new TilePos());
			final TilePos queryPos = new TilePos();

			for (int x = minPos.x; x <= maxPos.x; x++) {
				for (int z = minPos.z; z <= maxPos.z; z++) {
					// A spot qualifies when it has a normal cube underneath and air at both feet
					// and head height.
					if (world.isBlockNormalCube(queryPos.set(x, minPos.y - 1, z)) &&
						world.isAirBlock(queryPos.set(x, minPos.y, z)) &&
						world.isAirBlock(queryPos.set(x, minPos.y + 1, z))
					) {
						// attempts skips that many qualifying spots: 0 returns the first and 2 the
						// third; overlapping squares can count a spot twice.
						if (attempts <= 0) {
							return queryPos.set(x, minPos.y, z);
						} else {
							attempts--;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Indexed by the DIRECTION field; each entry is the side of the foot on which the head lies.
	 */
	@NotNull
	public static final Side @NotNull [] footToHeadMap = new Side[] {
		Side.SOUTH,
		Side.WEST,
		Side.NORTH,
		Side.EAST,
	};

	@Override
	@NotNull
	public ISupport getSupportConstraint(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		// Asks for full support on whatever side is queried.
		return FullSupport.INSTANCE;
	}
}
