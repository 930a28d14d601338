package net.minecraft.core.block.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/**
 * A mesh that pulls items floating in the water on one of its faces into itself. Items it has claimed are
 * tracked until they leave the water cell in front of the face.
 */
public abstract class TileEntityMesh extends TileEntity {
	protected final Map<Direction, Boolean> siphonDirValidityCache = new EnumMap<>(Direction.class);
	protected final List<EntityItem> trackedItems = new ArrayList<>();

	/** Siphons from the faces marked valid. */
	protected abstract void handleSiphon(@NotNull Map<Direction, Boolean> validSiphonDirections);

	/** Whether the cell on that side of the mesh holds water. */
	protected boolean isValidWater(@NotNull Direction direction) {
		return worldObj.getBlockType(tilePos.add(direction, new TilePos())).hasTag(BlockTags.IS_WATER);
	}

	/** The one valid face, or NONE when no face or more than one is valid. */
	@NotNull
	protected static Direction getSingleValidFace(@NotNull Map<Direction, Boolean> validSiphonDirections) {
		Direction found = Direction.NONE;
		for (Map.Entry<Direction, Boolean> entry : validSiphonDirections.entrySet()) {
			if (!entry.getValue()) continue;
			if (found != Direction.NONE) return Direction.NONE;
			found = entry.getKey();
		}
		return found;
	}

	/** The cell in front of the face on that side. */
	@NotNull
	protected static AABBdc getSiphonBox(@NotNull TilePosc tilePos, @NotNull Direction direction) {
		TilePos front = tilePos.add(direction, new TilePos());
		return new AABBd(front.x, front.y, front.z, front.x + 1, front.y + 1, front.z + 1);
	}

	/** Moves the item towards the mesh, against the face's direction. */
	protected void siphonItemIntoBlock(@NotNull EntityItem item, @NotNull Direction direction) {
		Direction inwards = direction.opposite();
		item.xd = inwards.offsetX() * 0.1;
		item.yd = inwards.offsetY() * 0.1;
		item.zd = inwards.offsetZ() * 0.1;
	}

	protected void addItemsToBeTracked(@NotNull EntityItem item) {
		if (!trackedItems.contains(item)) trackedItems.add(item);
	}

	/** Releases the tracked items that are no longer among the given ones, so another mesh may claim them. */
	protected void removeTrackedItems(@NotNull List<Entity> stillInBox) {
		trackedItems.removeIf(item -> {
			if (stillInBox.contains(item)) return false;
			release(item);
			return true;
		});
	}

	private void release(@NotNull EntityItem item) {
		if (item.meshSiphoning == this) {
			item.meshSiphoning = null;
			item.siphonDirection = Direction.NONE;
		}
	}

	/** A broken mesh lets go of the items it was pulling. */
	@Override
	public void dropContents(World world, int x, int y, int z) {
		trackedItems.forEach(this::release);
		trackedItems.clear();
	}
}
