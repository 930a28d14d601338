/*
 * Tests the bucket item: scooping and pouring fluids, how poured lava spreads and hardens in the
 * overworld and in a Nether-tagged world, eating and drinking bucket contents, and use by an
 * activator. A bucket's content is a state id kept in the stack's data together with a charge
 * count, both read and written through ItemBucket's static helpers.
 */
package net.minecraft.core.item;

import net.minecraft.client.Start;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ItemBucketTest {
	private static final ItemBucket BUCKET = Items.BUCKET;
	private static final TilePos LAVA = new TilePos(2, 63, 2);

	@Test
	void aPlayerScoopsTheStartWorldsLavaAndPoursItWhereItFlows() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		ItemStack bucket = new ItemStack(BUCKET);
		// Yaw 270 with pitch 45 points the player's look at the start world's lava, and onUse
		// changes and returns the same stack.
		player.yRot = 270;
		player.xRot = 45;
		assertSame(bucket, BUCKET.onUse(bucket, world, player));
		assertTrue(world.isAirBlock(LAVA));
		assertEquals(ItemBucket.STATE_LAVA, ItemBucket.getState(bucket));
		assertEquals(1, ItemBucket.getCharges(bucket));
		assertEquals(1, bucket.getMaxStackSize(), "a filled bucket does not stack");

		// Looking straight down pours the lava into (0,64,2) as flowing lava.
		player.xRot = 90;
		BUCKET.onUse(bucket, world, player);
		TilePos poured = new TilePos(0, 64, 2);
		assertSame(Blocks.FLUID_LAVA_FLOWING, world.getBlockType(poured));
		assertEquals(ItemBucket.STATE_EMPTY, ItemBucket.getState(bucket));
		assertTrue(world.sounds.contains("liquid.lavapop"));
		// 31 ticks let it spread one tile west, where its data is 2.
		for (int i = 0; i < 31; i++) world.tick();
		assertSame(Blocks.FLUID_LAVA_FLOWING, world.getBlockType(new TilePos(-1, 64, 2)));
		assertEquals(2, world.getBlockData(new TilePos(-1, 64, 2)), "lava loses two levels a tile outside the Nether");
	}

	@Test
	void flowingLavaHardensWhereItMeetsWaterAndDrainsWithoutItsSource() {
		World world = new World(1, new WorldType(32).withTags(WorldTypeTags.NETHER), false);
		TilePos source = new TilePos(0, 10, 0);
		// A 17-tile stone floor at y=9 lets the flow run both ways along x.
		for (int x = -8; x <= 8; x++) world.setBlockType(new TilePos(x, 9, 0), Blocks.STONE);
		world.setBlockType(new TilePos(-3, 10, 0), Blocks.FLUID_WATER_STILL);
		world.setBlockType(source, Blocks.FLUID_LAVA_FLOWING);
		// 31 ticks per tile over 8 tiles; at x=7, seven tiles out, the data is 7.
		for (int i = 0; i < 31 * 8; i++) world.tick();
		assertEquals(7, world.getBlockData(new TilePos(7, 10, 0)), "in the Nether lava loses one level a tile");
		assertSame(Blocks.COBBLE_NETHERRACK, world.getBlockType(new TilePos(-2, 10, 0)), "flowing lava beside water hardens");
		assertSame(Blocks.FLUID_WATER_STILL, world.getBlockType(new TilePos(-3, 10, 0)));

		// Replacing the source with stone leaves the flow without a source, so after another 248
		// ticks the tile at x=3 is air.
		world.setBlockTypeNotify(source, Blocks.STONE);
		for (int i = 0; i < 31 * 8; i++) world.tick();
		assertTrue(world.isAirBlock(new TilePos(3, 10, 0)));
	}

	@Test
	void eatingNeedsMissingHealthExceptForMilkAndLeavesTheBucket() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		// Ice cream with 2 charges; at full health using it changes nothing and returns the same
		// stack.
		ItemStack iceCream = ItemBucket.createItemStack(BUCKET, ItemBucket.STATE_ICECREAM, 2);
		assertSame(iceCream, BUCKET.onUse(iceCream, world, player));
		assertEquals(2, ItemBucket.getCharges(iceCream), "nothing is eaten at full health");
		// At health 2 one charge is eaten and health rises from 2 to 17.
		player.health = 2;
		ItemStack left = BUCKET.onUse(iceCream, world, player);
		assertEquals(17, player.health);
		assertEquals(1, ItemBucket.getCharges(left));
		assertTrue(world.sounds.contains("random.bite"));

		// Milk with a single charge is drunk even at full health, and using the last charge leaves
		// an empty bucket.
		ItemStack milk = ItemBucket.createItemStack(BUCKET, ItemBucket.STATE_MILK, 1);
		assertEquals(ItemBucket.STATE_EMPTY, ItemBucket.getState(BUCKET.onUse(milk, world, player)), "milk is drunk at full health too");
		// useOnEntity with an ice cream bucket on a cow returns false.
		assertFalse(BUCKET.useOnEntity(ItemBucket.createItemStack(BUCKET, ItemBucket.STATE_ICECREAM, 1), player, new MobCow(world)));
	}

	@Test
	void anActivatorMilksACowIntoAFreeSlotOnlyWhenOneIsOpen() {
		World world = Start.createWorld(1);
		// The cow stands one tile east of the activator at (4,64,0), the way the activator is
		// fired.
		MobCow cow = new MobCow(world);
		cow.setPos(5.5, 64.1, 0.5);
		world.entities.add(cow);
		TileEntityActivator activator = new TileEntityActivator();
		world.setTileEntity(new TilePos(4, 64, 0), activator);
		activator.setItem(0, new ItemStack(BUCKET, 2));
		// One of the two empty buckets is used up and the milk goes into slot 1.
		activator.activate(Direction.EAST);
		assertEquals(1, activator.getItem(0).stackSize);
		assertEquals(ItemBucket.STATE_MILK, ItemBucket.getState(activator.getItem(1)));

		// With every slot but 0 locked there is no slot for the milk, so both buckets stay.
		for (int i = 1; i < activator.getContainerSize(); i++) activator.setLocked(i, true);
		activator.setItem(0, new ItemStack(BUCKET, 2));
		activator.activate(Direction.EAST);
		assertEquals(2, activator.getItem(0).stackSize, "no slot can take the milk");
	}

	@Test
	void anActivatorPoursItsBucketIntoTheAirAhead() {
		World world = Start.createWorld(1);
		TileEntityActivator activator = new TileEntityActivator();
		world.setTileEntity(new TilePos(4, 64, 0), activator);
		ItemStack water = new ItemStack(BUCKET);
		// The water state is set straight on the stack, which is then poured into the air tile
		// east of the activator.
		ItemBucket.setState(water, ItemBucket.STATE_WATER);
		activator.setItem(0, water);
		activator.activate(Direction.EAST);
		assertEquals(Blocks.FLUID_WATER_FLOWING, world.getBlockType(new TilePos(5, 64, 0)));
		assertEquals(ItemBucket.STATE_EMPTY, ItemBucket.getState(activator.getItem(0)));
		assertTrue(world.entities.isEmpty(), "the air drops nothing");
	}

	@Test
	void statesAreKeptByIdInTheStacksData() {
		// Registering a state id that is already taken throws.
		assertThrows(IllegalArgumentException.class, () -> ItemBucket.registerState(ItemBucket.STATE_WATER, new ItemBucket.BucketState("water")));
		ItemStack stack = new ItemStack(BUCKET);
		// A State string that does not parse as an id reads back as STATE_EMPTY.
		stack.getData().putString("State", "not an id");
		assertEquals(ItemBucket.STATE_EMPTY, ItemBucket.getState(stack));
		NamespaceID unknown = new NamespaceID("minecraft", "honey");
		// An unregistered id is still stored and read back, but isFluid is false for it.
		ItemBucket.setState(stack, unknown);
		assertEquals(unknown, ItemBucket.getState(stack));
		assertFalse(ItemBucket.isFluid(unknown));
		// Zero charges give an empty bucket whatever state is asked for.
		ItemStack water = ItemBucket.createItemStack(BUCKET, ItemBucket.STATE_WATER, 0);
		assertEquals(ItemBucket.STATE_EMPTY, ItemBucket.getState(water), "no charges leave an empty bucket");
		ItemBucket.setState(water, ItemBucket.STATE_WATER);
		assertEquals("bucket.water", BUCKET.getLanguageKey(water));
		World nether = new World(1, new WorldType(32).withTags(WorldTypeTags.NETHER), false);
		// Water in a Nether-tagged world picks the waterboiling texture state.
		assertEquals("waterboiling", ItemBucket.getTextureStateName(null, nether, water));
	}
}
