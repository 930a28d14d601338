/*
 * Checks the lamp's four block types: idle, active, inverted idle and inverted active. Power from
 * a neighbour switches a lamp between lit and unlit. An empty-handed click swaps it between normal
 * and inverted. Its dye colour lives in the block data and carries over to its drop.
 */
package net.minecraft.core.block;

import net.minecraft.client.Start;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlockLogicLampTest {
	private static final TilePos LAMP = new TilePos(10, 70, 0);
	private static final TilePos POWER = new TilePos(10, 71, 0);

	@Test
	void theStartWorldsPistonPushesTheLampBesideItsRedstoneAndItLights() {
		World world = Start.createWorld(1);
		// Two ticks let the start world's piston move the lamp; the test expects a lit lamp at (0,
		// 64, 4) beside redstone at (1, 64, 4).
		world.tick();
		world.tick();
		assertSame(Blocks.LAMP_ACTIVE, world.getBlockType(new TilePos(0, 64, 4)));
		assertSame(Blocks.BLOCK_REDSTONE, world.getBlockType(new TilePos(1, 64, 4)));
	}

	@Test
	void powerLightsAndInvertingSwapsWhatPowerDoes() {
		World world = Start.createWorld(1);
		world.setBlockType(LAMP, Blocks.LAMP_IDLE);
		// Notify makes the lamp see the redstone block above it at once.
		world.setBlockTypeNotify(POWER, Blocks.BLOCK_REDSTONE);
		assertSame(Blocks.LAMP_ACTIVE, world.getBlockType(LAMP));

		Player player = world.players.get(0);
		// A click with nothing held inverts it, and while still powered the inverted lamp is
		// unlit.
		assertTrue(Blocks.LAMP_ACTIVE.getLogic().onInteracted(world, LAMP, player, null, 0, 0));
		assertSame(Blocks.LAMP_INVERTED_IDLE, world.getBlockType(LAMP), "inverted, power turns it off");
		world.setBlockTypeNotify(POWER, Blocks.AIR);
		assertSame(Blocks.LAMP_INVERTED_ACTIVE, world.getBlockType(LAMP));

		// Holding a stone block, the click is not handled and returns false.
		player.heldItem = new ItemStack(Blocks.STONE);
		assertFalse(Blocks.LAMP_INVERTED_ACTIVE.getLogic().onInteracted(world, LAMP, player, null, 0, 0));
		CarriedBlock carried = new CarriedBlock(Blocks.LAMP_INVERTED_ACTIVE.id(), 0, null);
		// Flinging rechecks power. The lamp is now unpowered, so the carried block stays inverted
		// active.
		Blocks.LAMP_INVERTED_ACTIVE.getLogic().onFlung(world, LAMP, 0, carried);
		assertEquals(Blocks.LAMP_INVERTED_ACTIVE.id(), carried.blockId, "unpowered, an inverted lamp is lit");
	}

	@Test
	void paintKeepsToTheDataAndTheDrop() {
		World world = Start.createWorld(1);
		BlockLogicLamp lamp = Blocks.LAMP_IDLE.getLogic();
		// toMetadata and fromMetadata round-trip the colour. The drop carries the colour's
		// blockMeta, and removeDye resets it to white.
		world.setBlockTypeData(LAMP, Blocks.LAMP_IDLE, lamp.toMetadata(DyeColor.RED));
		assertEquals(DyeColor.RED, lamp.fromMetadata(world.getBlockData(LAMP)));
		ItemStack drop = lamp.getBreakResult(world, EnumDropCause.PLAYER_BREAK, world.getBlockData(LAMP), null)[0];
		assertEquals(DyeColor.RED.blockMeta, drop.getMetadata());
		lamp.removeDye(world, LAMP);
		assertEquals(DyeColor.WHITE, lamp.fromMetadata(world.getBlockData(LAMP)));
	}
}
