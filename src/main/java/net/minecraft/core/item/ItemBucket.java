/*
 * Implements a bucket item that holds several charges of one contents state. The state id is kept
 * in the stack's data under "State" and the count under "Charges". A static registry, kept in
 * insertion order, maps each id to a BucketState that says whether the contents can be eaten,
 * placed as a fluid block, or scooped from blocks carrying a tag. onUse handles a player: it ray
 * casts and tries, in order, scooping a source block, placing the held fluid, then eating.
 * onUseByActivator follows a similar order with cow milking first. Filled buckets stack only to
 * one, so filling one from a stack splits a single bucket off into the inventory or onto the
 * ground.
 */
package net.minecraft.core.item;

import com.mojang.nbt.tags.CompoundTag;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicFluid;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;

/**
 * Extends the food item so that edible states can reuse eating; the heal amount and heal rate come
 * from the current state, not from constructor values.
 */
public abstract class ItemBucket extends ItemFood implements IItemContainer {
    /**
     * Lets a state replace its texture state name; it receives the default name, which is the
     * state id's value, and must return a non-null name.
     */
    @FunctionalInterface
    public interface TextureStateName {
        @NotNull
        String resolve(
                @Nullable Entity entity,
                @Nullable World world,
                @NotNull ItemStack itemStack,
                @NotNull String defaultStateName
        );
    }

    /**
     * Defines the contents an {@code ItemBucket} can hold, with their name, texture, effect and behavior on a {@code TileEntityActivator}.
     * @param name the name of this state
     * @param isEdible if this state can be eaten
     * @param healAmount how much health eating the contents of this state restores
     * @param ticksPerHeal how many ticks pass per heal while consuming this item's contents
     * @param fluidBlock the block placed when emptying a bucket of this state
     * @param pickupTag blocks with this tag can be picked up into this state
     * @param canPlace if this state can be placed
     * @param soundPath the sound played when placing this fluid in the world
     * @param placementAction the action performed at the target position right before the fluid is placed
     * @param textureStateName a hook allowing a state to replace its texture state name
     */
    public record BucketState(String name, boolean isEdible, int healAmount, int ticksPerHeal, @Nullable Block<?> fluidBlock,
                              @Nullable Tag<Block<?>> pickupTag, boolean canPlace, @Nullable String soundPath,
                              @Nullable BiConsumer<World, TilePosc> placementAction, @Nullable TextureStateName textureStateName) {

        /**
         * Plain state: not edible, not placeable and with no fluid block, as registered for the
         * empty bucket.
         */
        public BucketState(String name) { this(name, false, 0, 0, null, null, false, null, null, null); }
        /**
         * Edible-only state: canPlace stays false, so onUse eats it at once and useOnEntity
         * refuses it.
         */
        public BucketState(String name, int healAmount, int ticksPerHeal) { this(name, true, healAmount, ticksPerHeal, null, null, false, null, null, null); }
        /**
         * Fluid state: canPlace is set true, and fluidBlock is the block that tryPlaceFluid and
         * the activator place.
         */
        public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath) { this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, null, null); }
        public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath, @Nullable TextureStateName textureStateName) { this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, null, textureStateName); }
        public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath, BiConsumer<World, TilePosc> placementAction) { this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, placementAction, null); }
        public BucketState(String name, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath, BiConsumer<World, TilePosc> placementAction, @Nullable TextureStateName textureStateName) { this(name, false, 0, 0, fluidBlock, pickupTag, true, soundPath, placementAction, textureStateName); }
        /**
         * Edible and placeable: since canPlace is true, onUse tries scooping and placing before it
         * falls back to eating.
         */
        public BucketState(String name, int healAmount, int ticksPerHeal, Block<?> fluidBlock, Tag<Block<?>> pickupTag, String soundPath) { this(name, true, healAmount, ticksPerHeal, fluidBlock, pickupTag, true, soundPath, null, null); }

        /**
         * These accessors only add the nullable contract to the components and return the fields
         * unchanged.
         */
        @Override
        public @Nullable Block<?> fluidBlock() {
            return fluidBlock;
        }

        @Override
        public @Nullable Tag<Block<?>> pickupTag() {
            return pickupTag;
        }

        @Override
        public @Nullable String soundPath() {
            return soundPath;
        }

        @Override
        public @Nullable BiConsumer<World, TilePosc> placementAction() {
            return placementAction;
        }

        @Override
        public @Nullable TextureStateName textureStateName() {
            return textureStateName;
        }
    }

    /**
     * Order matters: getFluidStateAt walks the entries in registration order and returns the first
     * match, so the earlier state wins when two states claim the same block.
     */
    private static final Map<NamespaceID, BucketState> STATE_REGISTRY = new LinkedHashMap<>();

    /**
     * getState returns this whenever the stack has no usable "State" value, and getBucketState
     * falls back to it; setState never writes it and removes the keys instead.
     */
    public static final NamespaceID STATE_EMPTY = new NamespaceID("minecraft", "empty");
    public static final NamespaceID STATE_WATER = new NamespaceID("minecraft", "water");
    public static final NamespaceID STATE_LAVA = new NamespaceID("minecraft", "lava");
    public static final NamespaceID STATE_ACID = new NamespaceID("minecraft", "acid");
    public static final NamespaceID STATE_MILK = new NamespaceID("minecraft", "milk");

    public static final NamespaceID STATE_ICECREAM = new NamespaceID("minecraft", "icecream");

    static {
        // Registration runs once, when the class initializes; each id may appear only once,
        // because registerState throws on a repeat.
        registerState(STATE_EMPTY, new BucketState("empty"));
        // Water adds a texture hook that picks another texture name in worlds tagged as nether.
        registerState(STATE_WATER, new BucketState(
                "water",
                Blocks.FLUID_WATER_FLOWING,
                BlockTags.IS_WATER,
                "liquid.splash",
                ItemBucket::resolveWaterTextureStateName
        ));
        // Lava runs the fluid fizz logic at the target position before the lava block is set.
        registerState(STATE_LAVA, new BucketState(
                "lava",
                Blocks.FLUID_LAVA_FLOWING,
                BlockTags.IS_LAVA,
                "liquid.lavapop",
                BlockLogicFluid::fizz
        ));
        // Acid plays a block event at the target before placement; the event id and data are
        // passed through as given.
        registerState(STATE_ACID, new BucketState(
                "acid",
                Blocks.FLUID_ACID_FLOWING,
                BlockTags.IS_ACID,
                "tile.acidbubble",
                (world, tilePos) -> world.playBlockEvent(tilePos, 1010, 0)
        ));
        // Milk is edible but heals nothing; handleEdibleConsumption still lets it be drunk at full
        // health.
        registerState(STATE_MILK, new BucketState("milk", 0, 0));
        // Ice cream heals 15 at 4 ticks per heal; 4 is under 10, so eating it plays the short bite
        // sound.
        registerState(STATE_ICECREAM, new BucketState("icecream", 15, 4));
    }

    /**
     * Throws IllegalArgumentException on a duplicate instead of replacing it, so a registered
     * state's behavior cannot be overwritten; returning the id lets callers register and assign a
     * constant in one expression.
     */
    public static NamespaceID registerState(NamespaceID id, BucketState state) {
        if (STATE_REGISTRY.containsKey(id)) {
            throw new IllegalArgumentException("Bucket state '" + id + "' is already registered!");
        }
        STATE_REGISTRY.put(id, state);
        return id;
    }

    /**
     * Null or unregistered ids resolve to the empty state, so this never returns null; a stack
     * whose "State" names an unknown id behaves as empty here, though getState still reports that
     * id.
     */
    public static BucketState getBucketState(NamespaceID id) {
        if (id != null && STATE_REGISTRY.containsKey(id)) {
            return STATE_REGISTRY.get(id);
        }
        return STATE_REGISTRY.get(STATE_EMPTY); // Fallback to empty
    }

    /**
     * Returns the value part of the id, for example "water" for minecraft:water; there is no null
     * check, so id must be non-null.
     */
    public static String getStateName(NamespaceID id) {
        return id.value();
    }

    @NotNull
    private static String resolveWaterTextureStateName(
            @Nullable Entity entity,
            @Nullable World world,
            @NotNull ItemStack itemStack,
            @NotNull String defaultStateName
    ) {
        // The entity's world takes precedence over the world argument; with neither, the default
        // name is kept.
        World stateWorld = entity != null ? entity.world : world;
        if (stateWorld != null && stateWorld.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            return "waterboiling";
        }
        return defaultStateName;
    }

    @NotNull
    public static String getTextureStateName(
            @Nullable Entity entity,
            @NotNull ItemStack itemStack
    ) {
        // Takes the world from the entity, so a null entity gives a null world and any hook sees
        // no world.
        return getTextureStateName(entity, entity != null ? entity.world : null, itemStack);
    }

    @NotNull
    public static String getTextureStateName(
            @Nullable Entity entity,
            @Nullable World world,
            @NotNull ItemStack itemStack
    ) {
        // The default name comes from the raw id on the stack, but the hook comes from the
        // resolved state; an unknown id therefore keeps its own name and gets no hook, since the
        // empty state has none.
        NamespaceID stateId = getState(itemStack);
        BucketState state = getBucketState(stateId);
        String defaultStateName = getStateName(stateId);

        if (state.textureStateName() != null) {
            return state.textureStateName().resolve(entity, world, itemStack, defaultStateName);
        }
        return defaultStateName;
    }

    /**
     * Returns the registry's live key view, so it reflects later registrations.
     */
    public static Set<NamespaceID> getRegisteredStateIds() {
        return STATE_REGISTRY.keySet();
    }

    /**
     * Counts as a fluid only when the state has a block to place; unknown ids resolve to empty and
     * so report false.
     */
    public static boolean isFluid(NamespaceID id) {
        return getBucketState(id).fluidBlock() != null;
    }

    public static boolean isEdible(NamespaceID id) {
        return getBucketState(id).isEdible();
    }

    /**
     * Includes the empty state in the count.
     */
    public static int getMaxStates() { return STATE_REGISTRY.size(); }

    /**
     * Heal values follow the stack's current contents, so one item heals differently per state;
     * empty and unknown states give 0.
     */
    @Override
    public int getHealAmount(ItemStack itemStack) {
        return getBucketState(getState(itemStack)).healAmount();
    }

    @Override
    public int getTicksPerHeal(ItemStack itemStack) {
        return getBucketState(getState(itemStack)).ticksPerHeal();
    }

    @Nullable
    private NamespaceID getFluidStateAt(World world, TilePosc tilePos) {
        Block<?> blockAtPos = world.getBlockType(tilePos);
        for (Map.Entry<NamespaceID, BucketState> entry : STATE_REGISTRY.entrySet()) {
            BucketState state = entry.getValue();
            if (state.pickupTag() != null && blockAtPos.hasTag(state.pickupTag())) {
                return entry.getKey();
            }
            // The direct block check lets a state with no pickup tag still recognize its own
            // fluid, whether flowing or still.
            if (state.fluidBlock() != null && (state.fluidBlock() == blockAtPos || BlockLogicFluid.isStillEquivalentToFlowing(state.fluidBlock(), blockAtPos))) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The most charges one bucket can hold; scooping and milking are refused once getCharges
     * reaches it.
     */
    public final int maxCharges;

    public ItemBucket(@NotNull String name, @NotNull String namespaceId, int id, int maxCharges) {
        // Heal amount and heal rate are passed as zero because the overrides above read them from
        // the state.
        super(name, namespaceId, id, 0, 0, false, 64);
        this.maxCharges = maxCharges;
        // Nominal limit; getItemStackLimit lowers it to 1 for any filled bucket.
        maxStackSize = 64;
    }

    @Override
    public @NotNull String getLanguageKey(@NotNull ItemStack itemStack) {
        // An empty bucket uses the base key; other states add their value with underscores
        // removed, so water gives the base key plus ".water".
        NamespaceID state = getState(itemStack);
        if (STATE_EMPTY.equals(state)) {
            return super.getKey();
        }
        return super.getKey() + "." + getStateName(state).replace("_", "");
    }

    @Override
    public boolean interactsWithFluid(@NotNull ItemStack selfStack) {
        // Returns false for every state; onUse runs its own ray casts and chooses for itself
        // whether they stop at fluids.
        return false;
    }

    @Override
    public boolean interactsWithEntity(@NotNull ItemStack selfStack, @NotNull Entity entity) {
        // The parent's check must pass first; this method only narrows it.
        if (!super.interactsWithEntity(selfStack, entity)) {
            return false;
        }

        NamespaceID currentStateId = getState(selfStack);
        BucketState currentState = getBucketState(currentStateId);

        // Allow entity interaction (e.g. milking) if not edible or if it can be placed as a fluid.
        return currentState.canPlace() || !currentState.isEdible();
    }

    @Override
    @Nullable
    public ItemStack onUse(@NotNull ItemStack selfStack, @NotNull World world, @NotNull Player player) {
        // Returns the stack to keep in the held slot: the same object, one changed in place, or a
        // container copy after eating.
        NamespaceID currentStateId = getState(selfStack);
        BucketState currentState = getBucketState(currentStateId);

        // Edible states that can't be placed are eaten on right-click
        if (currentState.isEdible() && !currentState.canPlace()) {
            return handleAirClick(selfStack, world, player);
        }

        // Cast a ray for side-specific logic (placement/filling)
        float reachDistance = player.getGamemode().getBlockReachDistance();
        // This cast stops at fluids, so a source block in front of a solid block is hit first for
        // scooping.
        HitResult hitResult = player.rayCast(reachDistance, 1.0f, true, false, false);

        if (hitResult instanceof HitResult.Tile hit) {
            // 1. Priority: Try to pick up a fluid source block.
            // A source block has data == 0.
            boolean mayBeSource = world.getBlockData(hit.tilePos) == 0;
            // Block data 0 marks a full source; a flowing fluid level never qualifies, so scooping
            // only happens on sources.
            if (mayBeSource) {
                NamespaceID targetStateId = getFluidStateAt(world, hit.tilePos);

                // Can pick up only if all the following is true:
                // 1. we hit a placeable (inc flow) fluid block
                // 2. this is a full source block
                // 3. we're either empty or adding more fluid to a fluid-compatible bucket
                if (targetStateId != null) {
                    // A scoop is allowed into an empty bucket, or into one already holding the
                    // same state with room left; with maxCharges 3 and 2 water charges, water can
                    // still be scooped but lava cannot.
                    boolean isEmptyScoop = STATE_EMPTY.equals(currentStateId);
                    if (isEmptyScoop || (currentStateId.equals(targetStateId) && getCharges(selfStack) < maxCharges)) {
                        // A fresh UseResult gathers whether anything happened and which stack to
                        // return; the arm swings only when the pickup happened.
                        UseResult res = tryPickupFluid(selfStack, world, player, hit.tilePos, targetStateId, new UseResult());
                        if (res.used) {
                            player.swingItem();
                        }
                        return res.itemStack;
                    }
                }
            }

            // 2. Priority: Try to place a fluid

            if (currentState.canPlace()) {
                NamespaceID aimedFluid = getFluidStateAt(world, hit.tilePos);
                // Aiming at the same fluid with room left ends the click here, returning the stack
                // unchanged instead of placing fluid on fluid.
                if (currentStateId.equals(aimedFluid) && getCharges(selfStack) < maxCharges) {
                    return selfStack; // fluid can't be placed on fluid, but let's consider this a valid use instead of doing usual raycasting
                }
                // The second cast passes through fluids, so placement targets the solid block
                // behind them.
                HitResult hitResultNoFluid = player.rayCast(reachDistance, 1.0f, false, false, false);
                if (hitResultNoFluid instanceof HitResult.Tile hit2) {
                    // 2. If not a source block, try to place the buckets fluid
                    UseResult res = tryPlaceFluid(selfStack, world, player, hit2.tilePos, hit2.side, new UseResult());
                    if (res.used) {
                        player.swingItem();
                    }
                    return res.itemStack;
                }
            }

            // 3. If nothing else worked on a block, fall back to generic air click (for eating)
            return handleAirClick(selfStack, world, player);
        } else {
            //  If not hitting a block, handle eating
            assert !(hitResult instanceof HitResult.Entity);
            // When no block is hit, the click falls back to eating, which does nothing for
            // contents that are not edible.
            return handleAirClick(selfStack, world, player);
        }
    }

    @Override
    public boolean useOnEntity(@NotNull ItemStack selfStack, @NotNull Player player, @NotNull Mob mob) {
        NamespaceID currentStateId = getState(selfStack);
        BucketState currentState = getBucketState(currentStateId);

        // Edible contents that can't be placed don't interact with entities
        if (currentState.isEdible() && !currentState.canPlace()) {
            return false;
        }

        // The size is read before the click, so a shrink of the same stack object still counts as
        // a change.
        int oldSize = selfStack.stackSize;
        ItemStack newStack = handleEntityClick(selfStack, mob.world, player, mob);

        // Handle emptied stack
        if (newStack.stackSize <= 0) {
            // A used-up stack is stored as null, so the slot is cleared instead of holding a
            // zero-size stack.
            newStack = null;
        }

        // Force sync: Replace item in slot if modified
        boolean isDifferent = newStack == null || oldSize != newStack.stackSize || newStack != selfStack;
        // Whenever the object or its size changed, the stack is written back to the current slot;
        // the return value reports whether anything changed.
        if (isDifferent) {
            player.inventory.setItem(player.inventory.getCurrentSlot(), newStack);
        }
        return isDifferent;
    }

    /**
     * Mutable result object: each try method fills in the instance it is given and returns that
     * same instance.
     */
    protected static class UseResult
    {
        public boolean  used = false;
        public @Nullable ItemStack  itemStack = null;
    }

    /**
     * Picks up the fluid at the given position into the bucket.
     * @return the given result, with {@code used} set if the fluid was picked up and {@code itemStack} holding the resulting stack
     */
    protected @NotNull UseResult tryPickupFluid(@NotNull ItemStack itemStack, @NotNull World world, @NotNull Player player, @NotNull TilePosc tilePos, @NotNull NamespaceID targetState, @NotNull UseResult result)
    {
        // The permission check comes first, so nothing is removed and no sound plays when the
        // player may not change this position.
        if (!world.canMineBlock(player, tilePos)) {
            return result;
        }

        // The source block is removed before the item is updated.
        world.setBlockTypeNotify(tilePos, Blocks.AIR);
        world.playSoundEffect(
            player,
            SoundCategory.WORLD_SOUNDS,
            tilePos.x() + 0.5f,
            tilePos.y() + 0.5f,
            tilePos.z() + 0.5f,
            "item.pickup",
            2.2f,
            0.5f
        );
        result.used = true;

        // When the stack holds more than one bucket, a single filled bucket is split off and the
        // returned stack is one smaller; a lone bucket is filled in place.
        if (itemStack.stackSize > 1) {
            result.itemStack = splitBucket(itemStack, player, targetState, world);
            return result;
        }

        NamespaceID currentState = getState(itemStack);

        // If the bucket is empty, just put the fluid inside it. Else, just add to the current capacity
        if (STATE_EMPTY.equals(currentState)) {
            // The first fill starts at 1 charge; each later scoop adds one, and the caller's check
            // keeps the total within maxCharges.
            setState(itemStack, targetState);
            setCharges(itemStack, 1);
        } else {
            setCharges(itemStack, getCharges(itemStack) + 1);
        }
        result.itemStack = itemStack;
        return result;
    }

    @NotNull
    protected UseResult tryPlaceFluid(@NotNull ItemStack itemStack, @NotNull World world, @NotNull Player player, @NotNull TilePosc tilePos, @NotNull Side side, @NotNull UseResult result)
    {
        // Set first, so every early return hands back the unchanged stack with used still false.
        result.itemStack = itemStack;
        if (!world.canMineBlock(player, tilePos)) {
            return result;
        }

        NamespaceID stateId = getState(itemStack);
        BucketState bucketState = getBucketState(stateId);
        // States without a fluid block stop here; milk is one of them.
        if (bucketState.fluidBlock() == null) {
            return result;
        }

        Block<?> blockAtPos = world.getBlockType(tilePos);
        // When the hit block is solid, placement moves to the neighbor on the hit side; blocks
        // that placement overwrites or that fluids break are replaced where they stand.
        if (!blockAtPos.hasTag(BlockTags.PLACE_OVERWRITES) && !blockAtPos.hasTag(BlockTags.BROKEN_BY_FLUIDS)) {
            tilePos = tilePos.add(side, new TilePos());
        }

        // Placement rules are checked for the fluid block's id at the final position.
        if (!world.canBlockIdBePlacedAt(bucketState.fluidBlock().id(), tilePos, true, side)) {
            return result;
        }

        // Runs before the block is set, at the same position; for lava this is the fizz.
        if (bucketState.placementAction() != null) {
            bucketState.placementAction().accept(world, tilePos);
        }

        // Type and data are read before placing, so the replaced block can still drop its items
        // afterwards.
        Block<?> replacedBlock = world.getBlockType(tilePos);
        int replacedData = world.getBlockData(tilePos);
        // If setting the block fails, the bucket keeps its charge and used stays false.
        if (!world.setBlockTypeNotify(tilePos, bucketState.fluidBlock())) {
            return result;
        }

        // Drop the block that was replaced, if any
        replacedBlock.dropWithCause(world, EnumDropCause.WORLD, tilePos, replacedData, null, null);

        // Charges drop only in gamemodes that consume blocks; at zero the bucket becomes empty, so
        // one charge of water turns into an empty bucket.
        if (player.getGamemode().hasBlockConsumption()) {
            setCharges(itemStack, getCharges(itemStack) - 1);
            if (getCharges(itemStack) == 0) {
                setState(itemStack, STATE_EMPTY);
            }
        }

        // States without a sound path place silently.
        if (bucketState.soundPath() != null) {
            world.playSoundEffect(
                    player,
                    SoundCategory.WORLD_SOUNDS,
                    tilePos.x() + 0.5f,
                    tilePos.y() + 0.5f,
                    tilePos.z() + 0.5f,
                    bucketState.soundPath(),
                    1.0f,
                    1.0f
            );
        }
        result.used = true;
        result.itemStack = itemStack;
        return result;
    }

    /**
     * Handles using the bucket without a target block; edible contents are eaten.
     * @return the resulting stack, which can be an emptied bucket if only 1 was used
     */
    protected ItemStack handleAirClick(ItemStack itemStack, World world, Player player) {
        // Contents that are not edible do nothing, and the stack is returned as it is.
        NamespaceID state = getState(itemStack);

        if (isEdible(state)) {
            return handleEdibleConsumption(itemStack, world, player);
        }

        return itemStack;
    }

    /**
     * By default, clicking an entity behaves like a click in the air; a subclass can override this
     * to act on the mob.
     */
    protected ItemStack handleEntityClick(@NotNull ItemStack itemStack, @NotNull World world, @NotNull Player player, @NotNull Entity mob) {
        return handleAirClick(itemStack, world, player);
    }

    protected ItemStack handleEdibleConsumption(@NotNull ItemStack itemStack, @NotNull World world, @NotNull Player player) {
        NamespaceID state = getState(itemStack);
        BucketState bucketState = getBucketState(state);

        // Eating requires missing health, except for milk, which can always be drunk.
        if (player.getHealth() < player.getMaxHealth() || STATE_MILK.equals(state)) {
            player.eatFood(itemStack);
            // Slow-healing contents, at 10 or more ticks per heal, play the longer bite sound.
            String sound = bucketState.ticksPerHeal() >= 10 ? "random.bite_extended" : "random.bite";
            // Volume varies around 0.5 and pitch around 1.1, each by less than 0.1 either way,
            // from the difference of two random draws.
            world.playSoundAtEntity(player, player, sound, 0.5f + (itemRand.nextFloat() - itemRand.nextFloat()) * 0.1f, 1.1f + ((itemRand.nextFloat() - itemRand.nextFloat()) * 0.1f));

            // A lone bucket is replaced by its container, which has one charge fewer or is empty;
            // from a stack, one bucket is removed and its container is inserted into the
            // inventory.
            if (itemStack.stackSize == 1) {
                return getContainerItemStack(itemStack);
            } else {
                itemStack.stackSize--;
                ItemStack container = getContainerItemStack(itemStack);
                player.inventory.insertItem(container, true);
            }
        }

        return itemStack;
    }

    /**
     * Adds one charge of {@code targetState} to the bucket, splitting a single bucket off if the stack holds more than one.
     *
     * @param itemStack The bucket {@link ItemStack}.
     * @param player The {@link Player} receiving a split-off bucket.
     */
    public static void useBucket(ItemStack itemStack, Player player, World world, NamespaceID targetState) {
        boolean isStacked = itemStack.stackSize > 1;
        NamespaceID currentState = getState(itemStack);
        // Items that are not buckets are treated as holding at most one charge.
        int limit = itemStack.getItem() instanceof ItemBucket bucket ? bucket.maxCharges : 1;

        // Uses the same fill rule as onUse: the bucket must be empty, or hold the same state under
        // the limit; otherwise nothing changes.
        if (STATE_EMPTY.equals(currentState) || (currentState.equals(targetState) && getCharges(itemStack) < limit)) {
            if (!isStacked) {
                if (STATE_EMPTY.equals(currentState)) {
                    setState(itemStack, targetState);
                }
                setCharges(itemStack, getCharges(itemStack) + 1);
            } else {
                splitBucket(itemStack, player, targetState, world);
            }
        }
    }

    /**
     * The new bucket is inserted into the inventory first; any size left on it afterwards is
     * dropped at the player's tile position.
     */
    protected static ItemStack splitBucket(@NotNull ItemStack itemStack, @NotNull Player player, NamespaceID state, @NotNull World world) {
        itemStack.stackSize--;
        ItemStack splitItemStack = new ItemStack(itemStack.getItem(), 1);
        setState(splitItemStack, state);
        setCharges(splitItemStack, 1);
        player.inventory.insertItem(splitItemStack, true);
        if (splitItemStack.stackSize > 0) {
            TilePosc dropPos = new TilePos(player);
            world.dropItem(dropPos, splitItemStack);
        }
        // Returns the original stack, already one smaller.
        return itemStack;
    }

    public static int getCharges(@NotNull ItemStack stack) {
        // A missing key reads as 0 charges.
        return stack.getData().getIntegerOrDefault("Charges", 0);
    }

    public static void setCharges(@NotNull ItemStack stack, int charges) {
        CompoundTag tag = stack.getData();
        // Zero or negative charges remove both State and Charges, so emptying a bucket by charges
        // also clears its state.
        if (charges <= 0) {
            tag.getValue().remove("State");
            tag.getValue().remove("Charges");
        } else {
            tag.putInt("Charges", charges);
        }
    }

    public static NamespaceID getState(@NotNull ItemStack stack) {
        CompoundTag tag = stack.getData();
        // A missing, empty or unparsable string reads as the empty state; a well-formed id that is
        // not registered is still returned as it is.
        if (tag.containsKey("State")) {
            String stateString = tag.getString("State");
            if (!stateString.isEmpty()) {
                try {
                    return NamespaceID.fromPool(stateString);
                } catch (HardIllegalArgumentException ignored) {}
            }
        }
        return STATE_EMPTY;
    }

    public static void setState(@NotNull ItemStack stack, NamespaceID state) {
        CompoundTag tag = stack.getData();
        if (state != null && !STATE_EMPTY.equals(state)) {
            // Ids are stored in string form and parsed back by getState; the empty state is stored
            // by leaving out both keys.
            tag.putString("State", state.toString());
        } else {
            tag.getValue().remove("State");
            tag.getValue().remove("Charges");
        }
    }

    @Override
    public int getItemStackLimit(@Nullable ItemStack itemStack) {
        // Any filled bucket is limited to 1, while a null or empty stack allows 64; this is what
        // keeps filled buckets from stacking.
        return itemStack != null && !STATE_EMPTY.equals(getState(itemStack)) ? 1 : 64;
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        // Every bucket leaves a container behind when its contents are used.
        return true;
    }

    @Override
    public ItemStack getContainerItemStack(ItemStack stack) {
        // Works on a size-1 copy, so the original stack is not changed; 3 milk charges give a copy
        // with 2, and a single charge gives an empty bucket.
        ItemStack leftover = stack.copy();
        leftover.stackSize = 1;
        int currentCharges = getCharges(leftover);
        if (currentCharges > 1) {
            setCharges(leftover, currentCharges - 1);
        } else {
            setState(leftover, STATE_EMPTY);
        }
        return leftover;
    }

    /**
     * setState runs before setCharges, so a charge count of 0 or less removes the state just
     * written and gives an empty bucket.
     */
    public static ItemStack createItemStack(Item type, NamespaceID state, int charges) {
        ItemStack stack = new ItemStack(type);
        setState(stack, state);
        setCharges(stack, charges);
        return stack;
    }

    /**
     * Writes only the state, with no Charges key, so getCharges reads 0 on this stack.
     */
    public static ItemStack createRecipeInput(Item type, NamespaceID state) {
        ItemStack stack = new ItemStack(type);
        setState(stack, state);
        return stack;
    }

    @Override
    public void onUseByActivator(@NotNull ItemStack selfStack, @NotNull World world, @NotNull TileEntityActivator activator, @NotNull Random random, @NotNull TilePosc blockPos, @NotNull Direction direction, double offX, double offY, double offZ) {
        NamespaceID currentStateId = getState(selfStack);
        BucketState currentState = getBucketState(currentStateId);
        // Every step acts on blockPos, the tile directly ahead of the activator in the direction it faces.
        TilePos posAhead = new TilePos(blockPos);
        Block<?> blockAhead = world.getBlockType(posAhead);

        // 1. Scoop from entities (cows)
        boolean isEmptyScoop = STATE_EMPTY.equals(currentStateId);
        // Milking applies when the bucket is empty, or holds milk with room left; any cow inside
        // the tile ahead is enough.
        boolean isMilkScoop = STATE_MILK.equals(currentStateId) && getCharges(selfStack) < maxCharges;
        if (isEmptyScoop || isMilkScoop) {
            AABBd cowArea = new AABBd(posAhead.x, posAhead.y, posAhead.z, posAhead.x + 1, posAhead.y + 1, posAhead.z + 1);
            List<MobCow> cows = world.getEntitiesWithinAABB(MobCow.class, cowArea);
            if (!cows.isEmpty()) {
                // From a stack, the filled bucket needs a free or matching activator slot; without
                // one the activator does nothing at all.
                if (selfStack.stackSize > 1 && !canActivatorAccept(activator, selfStack.getItem(), STATE_MILK)) return;
                world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, posAhead.x + 0.5f, posAhead.y + 0.5f, posAhead.z + 0.5f, "item.pickup", 2.2f, 0.5f);
                handleActivatorFill(selfStack, STATE_MILK, activator);
                return;
            }
        }

        // 2. Scoop fluid
        boolean isSourceBlock = world.getBlockData(posAhead) == 0;
        // Uses the same source rule as onUse: block data must be 0, and the bucket must be empty
        // or hold the same state with room left.
        if (isSourceBlock) {
            NamespaceID targetStateId = getFluidStateAt(world, posAhead);
            if (targetStateId != null && (isEmptyScoop || (currentStateId.equals(targetStateId) && getCharges(selfStack) < maxCharges))) {
                if (selfStack.stackSize > 1 && !canActivatorAccept(activator, selfStack.getItem(), targetStateId)) return;
                // The source is removed before the bucket is filled.
                world.setBlockTypeNotify(posAhead, Blocks.AIR);
                world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, posAhead.x + 0.5f, posAhead.y + 0.5f, posAhead.z + 0.5f, "item.pickup", 2.2f, 0.5f);
                handleActivatorFill(selfStack, targetStateId, activator);
                return;
            }
        }

        // 3. Place fluid
        if (currentState.canPlace() && currentState.fluidBlock() != null && (blockAhead.hasTag(BlockTags.PLACE_OVERWRITES) || blockAhead.hasTag(BlockTags.BROKEN_BY_FLUIDS))) {
            // Placing needs a placeable fluid state and a block ahead that placement overwrites or
            // that fluids break; unlike tryPlaceFluid, it never moves to a neighbor tile.
            if (currentState.soundPath() != null) {
                world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, posAhead.x + 0.5f, posAhead.y + 0.5f, posAhead.z + 0.5f, currentState.soundPath(), 1.0f, 1.0f);
            }
            if (currentState.placementAction() != null) {
                currentState.placementAction().accept(world, posAhead);
            }
            // Data is read before the block is replaced, so the drop uses the old block's data.
            int replacedData = world.getBlockData(posAhead);
            world.setBlockTypeNotify(posAhead, currentState.fluidBlock());
            blockAhead.dropWithCause(world, EnumDropCause.WORLD, posAhead, replacedData, null, null);
            // Here charges always drop, whatever the gamemode; at zero the bucket becomes empty.
            setCharges(selfStack, getCharges(selfStack) - 1);
            if (getCharges(selfStack) == 0) {
                setState(selfStack, STATE_EMPTY);
            }
        }
    }

    /**
     * A stacked bucket gives up one, and a new filled bucket goes into the first unlocked slot
     * that is empty or holds the same item and state below its limit; a lone bucket is filled in
     * place.
     */
    private void handleActivatorFill(ItemStack selfStack, NamespaceID targetStateId, TileEntityActivator activator) {
        if (selfStack.stackSize > 1) {
            selfStack.stackSize--;
            ItemStack filledBucket = new ItemStack(selfStack.getItem(), 1);
            setState(filledBucket, targetStateId);
            setCharges(filledBucket, 1);
            // Slots are scanned in index order, so the lowest matching slot gets the bucket.
            for (int i = 0; i < activator.getContainerSize(); i++) {
                if (!activator.locked(i)) {
                    ItemStack slotStack = activator.getItem(i);
                    if (slotStack == null) {
                        activator.setItem(i, filledBucket);
                        return;
                    } else if (slotStack.itemID == filledBucket.itemID && getState(slotStack).equals(getState(filledBucket)) && slotStack.stackSize < slotStack.getMaxStackSize()) {
                        slotStack.stackSize++;
                        return;
                    }
                }
            }
        } else {
            if (STATE_EMPTY.equals(getState(selfStack))) {
                setState(selfStack, targetStateId);
                setCharges(selfStack, 1);
            } else {
                setCharges(selfStack, getCharges(selfStack) + 1);
            }
        }
    }

    /**
     * Uses the same slot test as handleActivatorFill, so callers can check before they change the
     * world.
     */
    private boolean canActivatorAccept(TileEntityActivator activator, Item item, NamespaceID targetState) {
        for (int i = 0; i < activator.getContainerSize(); i++) {
            if (!activator.locked(i)) {
                ItemStack slot = activator.getItem(i);
                if (slot == null || (slot.itemID == item.id && getState(slot).equals(targetState) && slot.stackSize < slot.getMaxStackSize())) {
                    return true;
                }
            }
        }
        return false;
    }
}
