/*
 * Tests saddling through Item.useOnEntity: on a pig it saddles and takes one saddle, and a second
 * use, a non-pig target, a sneaking player or an empty stack are refused. In creative mode the
 * saddle works without being used up.
 */
package net.minecraft.core.item;

import net.minecraft.client.Start;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ItemSaddleTest {
	@Test
	void saddlesAPigOnceAndUsesUpTheSaddle() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		MobPig pig = new MobPig(world);
		// Two saddles, so the count shows exactly one was consumed: 2 becomes 1 after the first
		// use and stays 1 after the refused second use.
		ItemStack saddles = new ItemStack(Items.SADDLE, 2);
		assertTrue(saddles.getItem().useOnEntity(saddles, player, pig));
		assertTrue(pig.getSaddled());
		assertEquals(1, saddles.stackSize);
		assertFalse(saddles.getItem().useOnEntity(saddles, player, pig), "already saddled");
		assertEquals(1, saddles.stackSize);
	}

	@Test
	void sneakingAnEmptyStackOrAnotherMobDoNothingAndCreativeKeepsTheSaddle() {
		World world = Start.createWorld(1);
		Player player = world.players.get(0);
		MobPig pig = new MobPig(world);
		ItemStack saddle = new ItemStack(Items.SADDLE);
		// The target is another Player, not a pig, so the use is refused.
		assertFalse(Items.SADDLE.useOnEntity(saddle, player, new Player(world)));
		player.sneaking = true;
		assertFalse(Items.SADDLE.useOnEntity(saddle, player, pig));
		player.sneaking = false;
		// A stack of size 0 is refused even with an unsaddled pig and a standing player; the next
		// assert checks that none of the three refused uses saddled the pig.
		assertFalse(Items.SADDLE.useOnEntity(new ItemStack(Items.SADDLE, 0), player, pig));
		assertFalse(pig.getSaddled());

		// In creative mode the use succeeds but the stack of one stays at 1.
		player.setGamemode(Gamemodes.CREATIVE);
		assertTrue(Items.SADDLE.useOnEntity(saddle, player, pig));
		assertEquals(1, saddle.stackSize);
	}
}
