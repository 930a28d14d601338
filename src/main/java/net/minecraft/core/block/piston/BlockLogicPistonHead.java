/*
 * Implements the extended piston head: its shape, its support faces and its link to the base one
 * tile behind it. The head's data holds its facing and piston type, and every shape, support and
 * neighbor method reads that data through PistonCommon.getValidatedHeadData. The base is always
 * found by stepping one tile back against the facing. A neighbor change clears the head when the
 * base is missing or no longer matches it, and removing the head clears a base that matches.
 * Breaking the head gives what an extended base of the same type drops.
 */
package net.minecraft.core.block.piston;

import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogicPistonHead extends BlockLogic {
	/**
	 * Both values are fractions of a tile: headThickness is the depth of the face plate along the
	 * facing axis, and shaftThickness is the width of the square shaft across the other two axes.
	 */
	final double headThickness, shaftThickness;

	public BlockLogicPistonHead(Block<?> block, double headThickness, double shaftThickness) {
		super(block, Materials.PISTON);
		block.withHardness(0.5f);
		this.headThickness = headThickness;
		this.shaftThickness = shaftThickness;
	}

	@Override
	protected int getMatcherEquivalenceData(int data) {
		// Clears only the direction bits, so heads with any facing count as equivalent for
		// matchers while their type and other bits still have to agree.
		return data & ~PistonCommon.DIRECTION.mask;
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
	public @NotNull ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		int data = PistonCommon.getValidatedHeadData(world, tilePos);
		// Only the outer face of the plate, on the side the head points toward, gives full
		// support; the other five sides give partial support.
		return PistonCommon.DIRECTION.get(data) == side.id ? FullSupport.INSTANCE : PartialSupport.INSTANCE;
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		// Heads are never placed directly; they only appear through piston extension.
		return false;
	}

	@Override
	public void getCollisionAABBs(@NotNull World world, @NotNull TilePosc tilePos, @NotNull AABBdc aabb, @NotNull List<@NotNull AABBdc> aabbList) {
		// Shaft width
		double halvedShaft = shaftThickness / 2d;

		// Mutable points for the head and shaft bounds
		Vector3d hmin = new Vector3d(0d),
			hmax = new Vector3d(1d),
			smin = new Vector3d(0.5d - halvedShaft),
			smax = new Vector3d(0.5d + halvedShaft);

		// Extract direction component data
		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(PistonCommon.getValidatedHeadData(world, tilePos)));
		// cidx picks the vector component of the facing axis, so one code path shapes the head for
		// all six facings.
		int cidx = dir.componentIndex();
		boolean neg = dir.isNegative();

		// If the direction is negative, increment the maximum point up to the thickness
		if (neg) hmax.setComponent(cidx, headThickness);
			// Else increment the minimum point back from the block's maximum coordinate
		else hmin.setComponent(cidx, 1 - headThickness);

		// shaft [min, min + 1] range, where the shaft begin starts at the head's end coordinate
		double sstart = neg ? headThickness : -headThickness;
		// Worked example with headThickness 0.25: facing negative gives a plate of 0..0.25 and a
		// shaft of 0.25..1.25, while facing positive gives a plate of 0.75..1 and a shaft of
		// -0.25..0.75. Either way the shaft runs one full tile back from the plate into the base's
		// tile.
		smin.setComponent(cidx, sstart);
		// 1 block range
		smax.setComponent(cidx, sstart + 1);

		// Both boxes are built in tile-local 0..1 space and moved to the tile's world position
		// before they are tested against the query box.
		var pos = new Vector3d(tilePos.vec());
		addIntersectingBoundingBox(aabb, new AABBd(hmin, hmax).translate(pos), aabbList);
		addIntersectingBoundingBox(aabb, new AABBd(smin, smax).translate(pos), aabbList);
	}

	@Override
	public @NotNull AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		// Mutable points for head bounds
		Vector3d min = new Vector3d(0d), max = new Vector3d(1d);

		// The selection bounds cover only the plate; the shaft that appears in the collision boxes
		// is left out here.
		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(PistonCommon.getValidatedHeadData(source, tilePos)));
		int cidx = dir.componentIndex();
		boolean neg = dir.isNegative();

		// If the direction is negative, increment the maximum point up to the thickness
		if (neg) max.setComponent(cidx, headThickness);
			// Else increment the minimum point back from the block's maximum coordinate
		else min.setComponent(cidx, 1 - headThickness);

		return new AABBd(min, max);
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		// Get head data
		int data = PistonCommon.getValidatedHeadData(world, tilePos);

		// Get base position, which is always adjacent
		TilePos bpos = new TilePos(tilePos).sub(Direction.fromId(PistonCommon.DIRECTION.get(data)));
		// Break the head if there is no piston base behind it
		if (!(world.getBlockType(bpos).getLogic() instanceof BlockLogicPistonBase)) {
			// The notifying setter tells the neighbors that the head has gone.
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
			return;
		}

		// Get base data
		int bdat = PistonCommon.fixLegacyBaseData(world, bpos);
		// Break the head if it doesn't match the base
		if (PistonCommon.PAIR_COMPARISON.get(data ^ bdat) != 0) {
			// XOR leaves a set bit wherever head and base data differ, and PAIR_COMPARISON reads
			// the bits that must agree, so any nonzero result means the two halves do not belong
			// together.
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
			return;
		}
		// When the pair is intact, the event is passed on to the base, so a change next to the
		// head also reaches the base's own logic.
		world.getBlockType(bpos).onNeighborChanged(world, bpos, block);
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return 2;
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		// Validate data
		data = PistonCommon.validateHeadData(data);
		// Get base position, which is always adjacent
		TilePos bpos = new TilePos(tilePos).sub(Direction.fromId(PistonCommon.DIRECTION.get(data)));
		// Nothing to do if there is no piston base behind the head
		if (!(world.getBlockType(bpos).getLogic() instanceof BlockLogicPistonBase))
			return;

		// Only remove a base that matches this head
		int bdat = PistonCommon.fixLegacyBaseData(world, bpos);
		// Same XOR pairing check as in onNeighborChanged; a base that does not match this head is
		// left in place.
		if (PistonCommon.PAIR_COMPARISON.get(data ^ bdat) != 0) {
			return;
		}

		// Remove the base and fire neighbor change event
		world.getBlockType(bpos);
		// Uses the notifying setter, so the base's neighbors are also told that it has been
		// removed.
		world.setBlockTypeNotify(bpos, Blocks.AIR);
	}

	@Override
	public @NotNull ItemStack @Nullable [] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, @NotNull TilePosc tilePos, int data, @Nullable TileEntity tileEntity) {
		// Forces IS_EXTENDED to 1, and TYPE picks the matching base from BASE_BLOCK_MAP. That base
		// then computes its drops as if it had been broken while extended, with no tile entity.
		int baseData = PistonCommon.IS_EXTENDED.set(data, 1);
		return PistonCommon.BASE_BLOCK_MAP[PistonCommon.TYPE.get(data)].getBreakResult(world, dropCause, baseData, null);
	}
}
