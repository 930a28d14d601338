/*
 * Sugarcane block logic that grows a column of cane one block at a time and breaks any cane that
 * loses its footing. Each tick counts up a 16-step counter stored in the block data. When the
 * counter wraps, a new cane goes on top, but only while the column is shorter than three. Bonemeal
 * skips the counter and stacks a cane directly on the column's top. Placement and staying both
 * require cane below, or a tagged ground block with water beside it.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.IBonemealable;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

public class BlockLogicSugarcane extends BlockLogic implements IBonemealable {

	public BlockLogicSugarcane(@NotNull Block<?> block) {
		super(block, Materials.PLANT);
		// With offset 0.375 the box spans 0.125 to 0.875 on x and z and the full block height.
		float offset = 0.375f;
		setBlockBounds(0.5f - offset, 0.0f, 0.5f - offset, 0.5f + offset, 1.0f, 0.5f + offset);
		block.setTicking(true);
	}

	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		TilePos up = tilePos.up(new TilePos());
		if (world.isAirBlock(up)) {
			int reedHeight = 0;
			TilePos p = new TilePos(tilePos);
			// Counts this cane and the cane below it. Reaching three returns before the counter
			// changes, so a natural column stops at three blocks.
			while (world.getBlockType(p) == block) {
				p.y--;

				if (++reedHeight >= 3) {
					return;
				}
			}

			int data = world.getBlockData(tilePos);

			// The masked increment wraps 15 back to 0, so one new cane appears every 16 ticks.
			data = ((data + 1) & 15);
			world.setBlockData(tilePos, data);

			if (data == 0) {
				world.setBlockTypeNotify(up, block);
			}
		}
	}

	/**
	 * Climbs from the given cane to the first non-cane block and fills it only if it is air. There
	 * is no height limit here, unlike updateTick.
	 */
	public void growReedOnTop(@NotNull World world, @NotNull TilePosc tilePos) {
		TilePos p = new TilePos(tilePos);
		while (world.getBlockType(p) == block) {
			p.y++;
		}

		if (world.isAirBlock(p)) {
			world.setBlockTypeNotify(p, block);
		}
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		TilePos queryPos = new TilePos();
		Block<?> blockBelow = world.getBlockType(tilePos.down(queryPos));

		if (blockBelow == null) {
			return false;
		} else if (blockBelow.id() == id()) {
			return true;
		} else if (!blockBelow.hasTag(BlockTags.GROWS_SUGAR_CANE)) {
			return false;
		} else {
			// Each check recomputes from tilePos into the shared queryPos, so reusing it is fine.
			// Water must touch the soil block horizontally, not the cane.
			return (world.getBlockType(tilePos.down(queryPos).add(Direction.WEST, queryPos)).hasTag(BlockTags.IS_WATER)
					|| world.getBlockType(tilePos.down(queryPos).add(Direction.EAST, queryPos)).hasTag(BlockTags.IS_WATER)
					|| world.getBlockType(tilePos.down(queryPos).add(Direction.NORTH, queryPos)).hasTag(BlockTags.IS_WATER)
					|| world.getBlockType(tilePos.down(queryPos).add(Direction.SOUTH, queryPos)).hasTag(BlockTags.IS_WATER));
		}
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		this.checkCanStay(world, tilePos);
	}

	protected final void checkCanStay(@NotNull World world, @NotNull TilePosc tilePos) {
		if (!this.canStay(world, tilePos)) {
			// Drops the item before the block becomes air. Breaking a lower cane notifies the cane
			// above, which then fails the same test and breaks in turn.
			dropWithCause(world, EnumDropCause.WORLD, tilePos, world.getBlockData(tilePos), null, null);
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
		}
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		// Yields one sugarcane whatever the growth counter holds.
		return new ItemStack[]{new ItemStack(Items.SUGARCANE)};
	}

	@Override
	public boolean canStay(@NotNull World world, @NotNull TilePosc tilePos) {
		return this.canPlaceAt(world, tilePos);
	}

	@Override
	@Nullable
	public AABBdc getCollisionAABB(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		// With no collision box, entities pass through cane.
		return null;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	@NotNull
	public ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return PartialSupport.INSTANCE;
	}

	@Override
	protected int getMatcherEquivalenceData(int data) {
		// Ignores the growth counter, so canes at any stage match each other.
		return 0;
	}

	@Override
	public boolean onBonemealUsed(@NotNull ItemStack itemStack, @Nullable Player player, World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		if (!world.isClientSide) {
			this.growReedOnTop(world, tilePos);

			// With a null player, for example when bonemeal is applied without one, the item is
			// always consumed.
			if (player == null || player.getGamemode().hasBlockConsumption()) {
				itemStack.stackSize--;
			}
		}
		// Returns true on both sides, even though only the server grows the cane.
		return true;
	}
}
