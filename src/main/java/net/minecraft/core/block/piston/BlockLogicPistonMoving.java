/*
 * Logic for the placeholder block that fills a tile while a piston moves a block through it. The
 * real state is kept in a TileEntityMovingPistonBlock: queries about signals, entity pushing and
 * drops are passed to the moved block's logic, but signals and pushing stay false until the tile
 * entity reaches its final tick. Collision uses the tile entity's stored boxes, plus the base
 * shape while a piston base is itself retracting. Removing the block runs the tile entity's
 * finalTick. A placeholder that has lost its tile entity turns to air on its next neighbor change.
 */
package net.minecraft.core.block.piston;

import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogicPistonMoving extends BlockLogic {
	public BlockLogicPistonMoving(Block<?> container) {
		super(container, Materials.PISTON);
		container.withHardness(-1);
		// MovingLine.move supplies each placeholder's tile entity explicitly, through
		// setBlockTypeDataEntity together with createMoving.
		container.withEntity(null);
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		// The default removal runs only when no moving tile entity is present; otherwise finalTick
		// alone ends the move.
		if (!(world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving)) {
			super.onRemoved(world, tilePos, data);
			return;
		}
		moving.finalTick();
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		// MovingLine places this block through setBlockTypeDataEntity, not through normal
		// placement.
		return false;
	}

	@Override
	public boolean canPlaceOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return false;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	/**
	 * The moved block's logic is asked at this placeholder's position, so it answers as if it were
	 * already standing here.
	 */
	@Override
	public boolean pushesEntities(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Class<? extends Entity> entityClass) {
		// Query the tile entity in the world
		if (!(source.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving))
			return false;

		// Return false until the final tick
		if (!moving.isInFinalTick()) return false;

		// Forward the call to the original block's logic
		return moving.movingBlock.pushesEntities(source, tilePos, entityClass);
	}

	@Override
	public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		// Query the tile entity in the world
		if (!(source.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving))
			return false;

		// Return false until the final tick
		if (!moving.isInFinalTick()) return false;

		// Forward the call to the original block's logic
		return moving.movingBlock.isEmittingSignal(source, tilePos, side);
	}

	@Override
	public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		// Query the tile entity in the world
		if (!(world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving))
			return false;

		// Return false until the final tick
		if (!moving.isInFinalTick()) return false;

		// Forward the call to the original block's logic
		return moving.movingBlock.isEmittingDirectSignal(world, tilePos, side);
	}

	/**
	 * Returning null means this call gives no drops for the placeholder.
	 */
	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		// Drops are handled in dropWithCause()
		return null;
	}

	/**
	 * The caller's dropCause, tile entity and player are replaced by WORLD, null and null. The
	 * data passed on is the placeholder's own data, which MovingLine.move sets to the moved
	 * block's data.
	 */
	@Override
	public void dropWithCause(@NotNull World world, @NotNull EnumDropCause dropCause, @NotNull TilePosc tilePos, int data, @Nullable TileEntity tileEntity, @Nullable Player player) {
		// All client-side code must return early
		if (world.isClientSide) return;

		// Query the tile entity in the world
		if (!(world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving))
			return;

		// Forward the drops to the original block's logic
		moving.movingBlock()
			.dropWithCause(world, EnumDropCause.WORLD, tilePos, data, null, null);
	}

	/**
	 * Only a tile that has lost its tile entity is cleared; in every other case neighbor changes
	 * are ignored.
	 */
	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		//Return early if client as code should be ran server side only
		if (world.isClientSide) return;

		// If there's no tile entity, the block must break
		if (!(world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock))
			world.setBlockType(tilePos, Blocks.AIR);
	}

	/**
	 * Without a tile entity the placeholder adds no collision at all.
	 */
	@Override
	public void getCollisionAABBs(@NotNull World world, @NotNull TilePosc tilePos, @NotNull AABBdc aabb, @NotNull List<@NotNull AABBdc> aabbList) {
		// Query the tile entity in the world
		if (!(world.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock moving))
			return;

		// Add all movement-line collisions from the tile entity
		for (AABBd collision : moving.collisions) super.addIntersectingBoundingBox(aabb, collision, aabbList);

		// After that, allow entities to collide with this very block if it's a retracting piston
		boolean isRetractingPiston = !moving.isExtending && moving.isSourcePiston;
		// and get its head thickness from the type that this retracting piston was
		if (isRetractingPiston && moving.movingBlock.getLogic() instanceof BlockLogicPistonBase base) {
			// HEAD_BLOCK_MAP, indexed by the base's typeId, gives the head of the same piston
			// type, and that head's thickness shapes the base collision box.
			double thickness = PistonCommon.HEAD_BLOCK_MAP[base.typeId].getLogic().headThickness;
			AABBd baseCollision = PistonCommon.getBaseCollision(moving.direction, thickness);
			// The box is translated by the tile position before it is tested against the query
			// box.
			super.addIntersectingBoundingBox(aabb, baseCollision.translate(tilePos.x(), tilePos.y(), tilePos.z()), aabbList);
			// A full unit cube at this tile is added as well, so a retracting base also collides
			// as a whole block.
			super.addIntersectingBoundingBox(aabb, new AABBd(0, 0, 0, 1, 1, 1).translate(tilePos.x(), tilePos.y(), tilePos.z()), aabbList);
		}
	}

	@Override
	public @NotNull AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		// While the tile entity exists, its bounds field is the selection box; otherwise the
		// default bounds apply.
		return source.getTileEntity(tilePos) instanceof TileEntityMovingPistonBlock piston ? piston.bounds : super.getBoundsFromState(source, tilePos);
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return 2;
	}

	@Override
	public boolean isEquivalent(@NotNull World world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos) {
		// A placeholder never counts as equivalent to any other tile.
		return false;
	}
}
