package net.minecraft.core.block.piston;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.util.helper.Direction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/**
 * The state of a block travelling into this tile during a piston move: the block, its data and tile
 * entity, the piston's facing and how far the move has come. Each tick advances the move by half a
 * tile; when it is complete, finalTick puts the block down here with its tile entity.
 */
public class TileEntityMovingPistonBlock extends TileEntity implements IMovingBlock {
	private static final float SPEED = 0.5f;

	public @NotNull Block<?> movingBlock;
	public final int data;
	public final @Nullable TileEntity entity;
	/** The piston's facing; the block travels along it when extending and against it when retracting. */
	public final @NotNull Direction direction;
	public final boolean isExtending;
	/** Set for the piston's own head or base, as opposed to a block that it pushes or pulls. */
	public boolean isSourcePiston;
	/** The moved block's boxes at its current place in world space, for collision. */
	public final List<AABBd> collisions = new ArrayList<>();
	/** The moved block's box at its current place, relative to this tile. */
	public @NotNull AABBdc bounds = new AABBd(0, 0, 0, 1, 1, 1);
	private float progress;
	private boolean inFinalTick;

	public TileEntityMovingPistonBlock(@NotNull PistonCommon.MovingType type, @NotNull Block<?> movingBlock, int data, @Nullable TileEntity entity, @NotNull Direction direction) {
		this.movingBlock = movingBlock;
		this.data = data;
		this.entity = entity;
		this.direction = direction;
		this.isExtending = type == PistonCommon.MovingType.EXTENDING;
	}

	public @NotNull Block<?> movingBlock() {
		return movingBlock;
	}

	public boolean isInFinalTick() {
		return inFinalTick;
	}

	@Override
	public void setBlockType(@NotNull Block<?> block) {
		movingBlock = block;
	}

	@Override
	public @Nullable TileEntity getTileEntity() {
		return entity;
	}

	@Override
	public void tick() {
		progress = Math.min(1, progress + SPEED);
		updateBoxes();
		if (progress >= 1) finalTick();
	}

	private void updateBoxes() {
		// The block still lies (1 - progress) of a tile back from here, toward where it came from.
		Direction moving = isExtending ? direction : direction.opposite();
		double back = progress - 1;
		AABBd box = new AABBd(movingBlock.getLogic().getBoundsFromState(worldObj, tilePos))
			.translate(moving.offsetX() * back, moving.offsetY() * back, moving.offsetZ() * back);
		bounds = box;
		collisions.clear();
		if (movingBlock.getMaterial().blocksMotion()) collisions.add(new AABBd(box).translate(x, y, z));
	}

	/** Ends the move: the moved block, with its data and tile entity, replaces the placeholder, and its neighbours are told. */
	public void finalTick() {
		if (inFinalTick) return;
		inFinalTick = true;
		progress = 1;
		// Called from the placeholder's removal, the tile already holds the new block; the moved block still lands.
		if (worldObj == null || worldObj.getTileEntity(tilePos) != this) return;
		worldObj.setBlockTypeDataRaw(tilePos, movingBlock, data);
		if (entity != null) worldObj.setTileEntity(tilePos, entity);
		else if (movingBlock.getEntityFactory() != null) worldObj.setTileEntity(tilePos, movingBlock.getEntityFactory().get());
		worldObj.notifyBlocksOfNeighborChange(tilePos, movingBlock);
		movingBlock.getLogic().onMoveComplete(worldObj, tilePos);
	}
}
