/*
 * Checks that the achievement screen registers its overworld and nether pages once, with the
 * nether page's entries, positions, icons and opening achievement. It also checks the rules for
 * the nether page's generated background tiles.
 */
package net.minecraft.client.gui.achievements;

import net.minecraft.client.gui.achievements.data.AchievementPage;
import net.minecraft.client.gui.achievements.data.AchievementPageRegistry;
import net.minecraft.client.gui.achievements.data.AchievementPages;
import net.minecraft.client.gui.achievements.pages.AchievementEntry;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AchievementPagesTest {
	@Test
	void bothPagesAreRegisteredOnceInOrderWithTheirAchievements() {
		// init is called twice to show that a second call adds no pages.
		AchievementPages.init();
		AchievementPages.init();
		assertEquals(2, AchievementPageRegistry.getInstance().getPages().size());
		assertSame(AchievementPages.overworldPage, AchievementPageRegistry.getInstance().getPages().get(0));
		AchievementPage nether = AchievementPages.netherPage;
		assertEquals("Nether", nether.getName());
		assertEquals(10, nether.getEntries().size());
		// The entry's two numbers are its place on the page's grid. An achievement that belongs to
		// another page has no entry here, so getEntry gives null.
		assertEquals(new AchievementEntry(Achievements.ENTER_NETHER, 2, 0), nether.onOpenAchievement());
		assertEquals(new AchievementEntry(Achievements.OBTAIN_STEEL, -2, 4), nether.getEntry(Achievements.OBTAIN_STEEL));
		assertNull(nether.getEntry(Achievements.OPEN_INVENTORY));
		assertSame(Blocks.COBBLE_NETHERRACK.asItem(), nether.getIcon().getItem());
		assertSame(TextureRegistry.getTexture("minecraft:gui/achievements/normal"), nether.getAchievementIcon(Achievements.ENTER_NETHER));
		assertEquals(Achievements.OPEN_INVENTORY, AchievementPages.overworldPage.onOpenAchievement().achievement());
	}

	@Test
	void theNetherBackgroundIsNetherrackAndOreOverBedrockWithCavesCarvedOut() {
		// Only the first layer is checked, and it is sampled across the 100 by 40 tiles that are
		// asked for.
		ScreenAchievements.BGLayer layer = new ScreenAchievements().buildBackground(AchievementPages.netherPage, 7, -50, 0, 100, 40)[0];
		String netherrack = TextureRegistry.getTexture("minecraft:block/cobble.netherrack").namespaceId.toString();
		String ore = TextureRegistry.getTexture("minecraft:block/ore.nethercoal.netherrack").namespaceId.toString();
		String bedrock = TextureRegistry.getTexture("minecraft:block/bedrock").namespaceId.toString();
		int carved = 0, ores = 0;
		for (int x = 0; x < 100; x++) {
			for (int y = 0; y < 40; y++) {
				// A null tile is a carved cave, and caves lie only in rows 6 to 32.
				if (layer.get(x, y) == null) {
					carved++;
					assertTrue(y >= 6 && y <= 32, "caves lie in the two bands");
					continue;
				}
				String tile = layer.get(x, y).namespaceId.toString();
				// Bedrock never shows at row 32 or above and fills rows 38 and below. A tile that
				// is not ore must be netherrack above row 33, while rows 33 to 37 may hold either.
				if (y <= 32) assertNotEquals(bedrock, tile);
				if (y >= 38) assertEquals(bedrock, tile);
				if (tile.equals(ore)) ores++;
				else if (y < 33) assertEquals(netherrack, tile);
			}
		}
		// Both counts must be above zero, so the layer holds at least one cave and at least one
		// ore.
		assertTrue(carved > 0);
		assertTrue(ores > 0);
	}
}
