/*
 * Gold mesh tile entity that holds one filter item and siphons matching item entities out of
 * water. Each server tick with a filter set, it checks every direction for valid water and then
 * runs handleSiphon. handleSiphon claims unclaimed items near the face and pulls in claimed items
 * whose item and metadata match the filter. The filter is saved with a hasItem flag and can be
 * swapped by a player, who gets the old one back. It is dropped when the block's contents are
 * dropped.
 */
package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.CompoundTag;

import java.util.List;
import java.util.Map;

import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.current.wire.WireHandler;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketTileEntityData;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

public class TileEntityMeshGold extends TileEntityMesh {
    /**
     * Null means no filter, and then tick never siphons.
     */
    public @Nullable ItemStack filterItem = null;
    /**
     * Starts at a random value from 0 to 359 on the first server tick, then goes up by one each
     * tick.
     */
    public int ticksRan = 0;

    @Override
    public void tick() {
        // Runs only on the server and only when the entity is in a world.
        if (worldObj == null || worldObj.isClientSide) {
            return;
        }

        if (filterItem != null) {
            // The cache is cleared and filled again for every direction on each tick that has a
            // filter.
            siphonDirValidityCache.clear();
            for (Direction direction : WireHandler.Directions.ALL) {
                siphonDirValidityCache.put(direction, isValidWater(direction));
            }

            handleSiphon(siphonDirValidityCache);
        }

        //Start at a random tick count so meshes don't all run in step
        if (ticksRan == 0) {
            ticksRan = worldObj.rand.nextInt(360);
        }
        ticksRan++;
    }

    @Override
    public void readAdditionalData(@NotNull CompoundTag tag) {
        // The hasItem flag decides whether a filter is loaded; otherwise any current filter is
        // cleared.
        if (tag.getBoolean("hasItem")) {
            filterItem = ItemStack.readItemStackFromNbt(tag.getCompound("item"));
        }
        else filterItem = null;
    }

    @Override
    public void writeAdditionalData(@NotNull CompoundTag tag) {
        // With no filter nothing is written, so readAdditionalData does not find the flag set.
        if (filterItem != null) {
            tag.putCompound("item", filterItem.writeToNBT(new CompoundTag()));
            tag.putBoolean("hasItem", true);
        }
    }

    public boolean setFilterItem(Player player, @Nullable ItemStack stack) {
        boolean success = false;
        boolean wasNull = filterItem == null;
        // The old filter goes back to the player only in game modes with block consumption.
        // Whatever insertItem cannot fit is dropped at the player.
        if (filterItem != null && player.getGamemode().hasBlockConsumption()) {
            player.inventory.insertItem(filterItem, true);
            if (filterItem.stackSize > 0) {
                player.dropPlayerItem(filterItem);
            }
            success = true;
        }

        if (stack != null) {
            stack.consumeItem(player);
            // Stores a one-item copy with the same item, metadata and data, after consumeItem has
            // been called on the player's stack.
            filterItem = new ItemStack(stack.getItem(), 1, stack.getMetadata(), stack.getData());
            setChanged();
            return true;
        } else {
            filterItem = null;
            setChanged();
            notifyBlocksOfNeighborChange();
            // Clearing returns true exactly when a filter was there, because success can only be
            // set when filterItem was not null.
            return success | !wasNull;
        }

    }

    @Override
    protected void handleSiphon(@NotNull Map<Direction, Boolean> validSiphonDirections) {
        assert worldObj != null;
        assert filterItem != null;

        Direction direction = getSingleValidFace(validSiphonDirections);
        // NONE means there is no face to siphon through, so nothing is done this tick.
        if (direction == Direction.NONE) return;
        AABBdc siphonBox = getSiphonBox(tilePos, direction);
        List<Entity> entitiesWithinSiphonBox = worldObj.getEntitiesWithinAABBExcludingEntity(null, siphonBox);
        removeTrackedItems(entitiesWithinSiphonBox);

        for (Entity itemEntity : entitiesWithinSiphonBox) {
            if (itemEntity instanceof EntityItem item) {
                if (itemEntity.isInWater()) {
                    // An unclaimed item is claimed by this mesh, and its siphon direction is set
                    // to the opposite of the face.
                    if (item.meshSiphoning == null && item.siphonDirection == Direction.NONE) {
                        item.siphonDirection = direction.opposite();
                        item.meshSiphoning = this;
                    }

                    // Only items claimed by this mesh in this direction are pulled in, and only if
                    // their item and metadata match the filter; item data is not compared.
                    if (direction.opposite() == item.siphonDirection && item.meshSiphoning == this &&
                            item.item.getItem() == this.filterItem.getItem() && item.item.getMetadata() == filterItem.getMetadata()) {
                        // The nearest player within 12 blocks of the mesh gets the achievement.
                        Player player = itemEntity.world.getClosestPlayer(tilePos.x, tilePos.y, tilePos.z, 12.0);
                        if (player != null) {
                            player.triggerAchievement(Achievements.DOWN_THE_DRAIN);
                        }

                        siphonItemIntoBlock(item, direction);
                        addItemsToBeTracked(item);
                    }
                }
            }
        }
    }

    @Override
    public void dropContents(World world, int x, int y, int z) {
        // The base contents are dropped first. A filter then drops with its velocity halved and no
        // pickup delay.
        super.dropContents(world, x, y, z);

        if (filterItem != null) {
            EntityItem entityItem = world.dropItem(x, y, z, filterItem);
            entityItem.xd *= 0.5;
            entityItem.yd *= 0.5;
            entityItem.zd *= 0.5;
            entityItem.pickupDelay = 0;
        }
    }

    @Override
    public Packet getDescriptionPacket() {
        // The description packet carries this tile entity's data, so clients receive the filter
        // state.
        return new PacketTileEntityData(this);
    }
}
