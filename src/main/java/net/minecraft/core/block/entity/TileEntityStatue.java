/*
 * Stores a statue block's state: one armor item per HumanArmorShape slot, an optional held item
 * and a pose chosen from a fixed set of limb and head angles. writeAdditionalData and
 * readAdditionalData carry this state through NBT. Armor is kept as a list of compounds tagged
 * with a slot byte, and the pose is kept as its ordinal byte. The pose and armor setters mark the
 * entity changed and notify neighbouring blocks, while setHeldItem only notifies.
 * getDescriptionPacket sends the entity as a data packet.
 */
package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.ByteTag;
import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;
import com.mojang.nbt.tags.Tag;

import java.util.Arrays;

import net.minecraft.core.entity.IArmorWearing;
import net.minecraft.core.entity.IItemHolding;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketTileEntityData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TileEntityStatue extends TileEntity implements IArmorWearing<HumanArmorShape>, IItemHolding {

    /**
     * Each constant fixes six angle offsets for arms, legs and head, and DEFAULT is all zero.
     * Constant order matters because the ordinal is saved to NBT and drives nextPose, so
     * reordering or inserting constants changes how saved statues load.
     */
    public enum Pose {
        DEFAULT(0, 0, 0, 0, 0, 0),
        LEFT_ARM_UP(-2.2f, 0, 0, 0, 0, 0),
        RIGHT_ARM_UP(0, -2.2f, 0, 0, 0, 0),
        BOTH_ARMS_UP(-2.2f, -2.2f, 0, 0, 0, 0),
        WALKING(0.75f, -0.75f, -0.5f, 0.5f, 0, 0),
        LOOK_UP(0, 0, 0, 0, -0.3f, 0),
        LOOK_DOWN(0, 0, 0, 0, 0.3f, 0),
        LOOK_LEFT(0, 0, 0, 0, 0, -1.0f),
        LOOK_RIGHT(0, 0, 0, 0, 0, 1.0f),
        ;

        public final float leftArmPitch;
        public final float rightArmPitch;
        public final float leftLegPitch;
        public final float rightLegPitch;
        public final float headPitch;
        public final float headYaw;

        Pose(float leftArmPitch, float rightArmPitch, float leftLegPitch, float rightLegPitch, float headPitch, float headYaw) {
            this.leftArmPitch = leftArmPitch;
            this.rightArmPitch = rightArmPitch;
            this.leftLegPitch = leftLegPitch;
            this.rightLegPitch = rightLegPitch;
            this.headPitch = headPitch;
            this.headYaw = headYaw;
        }
    }

    @Nullable
    private final ItemStack[] armorPieces = new ItemStack[HumanArmorShape.values().length];

    @Nullable
    private ItemStack heldItem = null;

    @NotNull
    private Pose pose = Pose.DEFAULT;

    @Override
    public void writeAdditionalData(@NotNull CompoundTag compoundTag) {
        @NotNull ListTag list = new ListTag();
        // Empty or unmapped slots are skipped, so the list holds only filled slots; for example,
        // two filled slots produce two entries, each tagged with its loop index.
        for (int i = 0; i < getNumArmorSlots(); i++) {
            HumanArmorShape slot = getArmorSlotByIndex(i);
            if (slot == null) {
                continue;
            }

            @Nullable ItemStack itemInSlot = getItemInArmorSlot(slot);
            if (itemInSlot == null) {
                continue;
            }

            @NotNull CompoundTag armorTag = new CompoundTag();
            armorTag.putByte("Slot", (byte) i);
            itemInSlot.writeToNBT(armorTag);
            list.addTag(armorTag);
        }
        // The list is written even when empty, so loading always finds an Armor tag from this
        // writer.
        compoundTag.putList("Armor", list);
        compoundTag.putByte("Pose", (byte) pose.ordinal());

        // HeldItem is written only when present; on load, a missing tag empties the hand.
        if (getHeldItem() != null) {
            @NotNull CompoundTag heldItemTag = new CompoundTag();
            getHeldItem().writeToNBT(heldItemTag);
            compoundTag.putCompound("HeldItem", heldItemTag);
        }
    }

    @Override
    public void readAdditionalData(@NotNull CompoundTag compoundTag) {
        // Entries are skipped silently if they are not compounds, lack a byte Slot, name an
        // out-of-range index or fail to parse as items. A list empties every slot first, so slots
        // absent from it end up empty, as they were on the writing side.
        @Nullable ListTag list = compoundTag.getList("Armor");
        if (list != null) {
            Arrays.fill(armorPieces, null);
            for (Tag<?> t : list) {
                if (t instanceof @NotNull CompoundTag ct) {
                    if (ct.getTag("Slot") instanceof ByteTag slotTag) {
                        byte slotIndex = slotTag.getValue();
                        HumanArmorShape armorSlot = getArmorSlotByIndex(slotIndex);
                        if (armorSlot == null) {
                            continue;
                        }
                        @Nullable ItemStack stack = ItemStack.readItemStackFromNbt(ct);
                        if (stack == null) {
                            continue;
                        }

                        setItemInArmorSlot(armorSlot, stack);
                    }
                }
            }
        }

        byte pose = compoundTag.getByteOrDefault("Pose", (byte) Pose.DEFAULT.ordinal());
        // Fall back to the default pose for out-of-range values
        if (pose < 0 || pose >= Pose.values().length) {
            pose = (byte) Pose.DEFAULT.ordinal();
        }

        // With nine poses, a stored 4 yields WALKING; a stored 9 or -1 has already been reset to
        // DEFAULT above.
        this.pose = Pose.values()[pose];

        @Nullable CompoundTag heldItemTag = compoundTag.getCompoundOrDefault("HeldItem", null);
        this.heldItem = null;
        if (heldItemTag != null) {
            @Nullable ItemStack heldItem = ItemStack.readItemStackFromNbt(heldItemTag);
            if (heldItem != null) {
                setHeldItem(heldItem);
            }
        }
    }

    @NotNull
    public Pose getPose() {
        return this.pose;
    }

    public void setPose(@NotNull Pose pose) {
        this.pose = pose;
        setChanged();
        notifyBlocksOfNeighborChange();
    }

    public void nextPose() {
        // The modulo wraps the cycle: from LOOK_RIGHT (ordinal 8), (8 + 1) % 9 = 0 gives DEFAULT.
        setPose(Pose.values()[(getPose().ordinal() + 1) % Pose.values().length]);
    }

    @Override
    @Nullable
    public ItemStack getItemInArmorSlot(@NotNull HumanArmorShape slot) {
        return armorPieces[slot.getSlotIndex()];
    }

    @Override
    public void setItemInArmorSlot(@NotNull HumanArmorShape slot, @Nullable ItemStack item) {
        armorPieces[slot.getSlotIndex()] = item;
        setChanged();
        notifyBlocksOfNeighborChange();
    }

    @Override
    public int getNumArmorSlots() {
        return HumanArmorShape.values().length;
    }

    @Override
    @Nullable
    public HumanArmorShape getArmorSlotByIndex(int index) {
        // Returns null instead of throwing, which readAdditionalData relies on to skip bad Slot
        // bytes.
        if (index < 0 || index >= HumanArmorShape.values().length) return null;
        return HumanArmorShape.values()[index];
    }

    @Nullable
    @Override
    public ItemStack getHeldItem() {
        return heldItem;
    }

    @Override
    public void setHeldItem(@Nullable ItemStack item) {
        // A null item empties the hand.
        heldItem = item;
        notifyBlocksOfNeighborChange();
    }

    @Override
    public boolean isLeftHanded() {
        // Always reports a right-handed statue.
        return false;
    }


    @Override
    public Packet getDescriptionPacket() {
        // The packet is built from this entity so clients receive its armor, pose and held item.
        return new PacketTileEntityData(this);
    }

}
