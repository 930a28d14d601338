/*
 * The key given at construction names the page through its ".name" and ".desc" translations and
 * also salts the background's random. The screen asks getBackgroundTile once per tile. Each call
 * reseeds the screen's random and draws three numbers, so the order in which tiles are asked for
 * shapes the pattern.
 */
package net.minecraft.client.gui.achievements.pages;

import java.util.Objects;
import java.util.Random;

import net.minecraft.client.gui.achievements.ScreenAchievements;
import net.minecraft.client.gui.achievements.data.AchievementPage;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;

/**
 * The overworld achievement page, opening on OPEN_INVENTORY. Its background is grass over a few rows of dirt
 * over stone with scattered ores, and bedrock below a jittered depth.
 */
public class AchievementPageOverworld extends AchievementPage {
	protected final ItemStack icon;
	@NotNull
	protected final String key;

	public AchievementPageOverworld(@NotNull String key, @NotNull ItemStack icon) {
		this.key = key;
		this.icon = icon;
	}

	@Override
	public @NotNull String getName() {
		return I18n.getInstance().translateKey(this.key + ".name");
	}

	@Override
	public @NotNull String getDescription() {
		return I18n.getInstance().translateKey(this.key + ".desc");
	}

	@Override
	public @NotNull AchievementEntry onOpenAchievement() {
		// Throws NullPointerException unless OPEN_INVENTORY was added to this page with
		// addAchievement.
		return Objects.requireNonNull(getEntry(Achievements.OPEN_INVENTORY));
	}

	@Override
	public IconCoordinate getBackgroundTile(ScreenAchievements screen, int layer, Random random, int tileX, int tileY) {
		// Adding the key's hash gives pages with different keys different patterns from the same
		// random.
		random.setSeed(random.nextLong() + this.key.hashCode());
		// Jitter runs from -2 to +2. For example, tileY 34 with rolls 2 and 0 gives 36, which is
		// bedrock, while rolls 0 and 2 give 32, which is stone.
		int depth = tileY + random.nextInt(3) - random.nextInt(3);
		// Drawn before the depth checks. Ores only appear at depths 4 to 34: 0 to 3 is coal, 4 to
		// 5 is iron.
		int r = random.nextInt(50);
		if (depth >= 35) return getTextureFromBlock(Blocks.BEDROCK);
		if (depth < 0) return getTextureFromBlock(Blocks.GRASS);
		if (depth < 4) return getTextureFromBlock(Blocks.DIRT);
		if (r < 4) return getTextureFromBlock(Blocks.ORE_COAL_STONE);
		if (r < 6) return getTextureFromBlock(Blocks.ORE_IRON_STONE);
		return getTextureFromBlock(Blocks.STONE);
	}

	@Override
	public @NotNull ItemStack getIcon() {
		return this.icon;
	}

	@Override
	public int lineColorCanUnlock(boolean isHovered) {
		return 65280;
	}
}
