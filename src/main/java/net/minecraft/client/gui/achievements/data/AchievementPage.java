package net.minecraft.client.gui.achievements.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.achievements.ScreenAchievements;
import net.minecraft.client.gui.achievements.pages.AchievementEntry;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.block.Block;
import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One page of the achievements screen: its achievements at their grid positions, its name and icon, the
 * entry it opens on, the tiles of its background and the colours of the lines between achievements.
 */
public abstract class AchievementPage {
	private final List<AchievementEntry> entries = new ArrayList<>();

	public void addAchievement(@NotNull Achievement achievement, int x, int y) {
		entries.add(new AchievementEntry(achievement, x, y));
	}

	public @NotNull List<AchievementEntry> getEntries() {
		return Collections.unmodifiableList(entries);
	}

	/** The entry of the achievement on this page, or null when the page does not hold it. */
	public @Nullable AchievementEntry getEntry(@NotNull Achievement achievement) {
		for (AchievementEntry entry : entries) {
			if (entry.achievement().equals(achievement)) return entry;
		}
		return null;
	}

	/** The icon of the block's texture, as background tiles use it. */
	protected @NotNull IconCoordinate getTextureFromBlock(@NotNull Block<?> block) {
		return TextureRegistry.getTexture("minecraft:block/" + block.getKey());
	}

	public abstract @NotNull String getName();

	public abstract @NotNull String getDescription();

	public abstract @NotNull AchievementEntry onOpenAchievement();

	public abstract IconCoordinate getBackgroundTile(ScreenAchievements screen, int layer, Random random, int tileX, int tileY);

	/** Changes the built background layer; by default it is left as the tiles made it. */
	public void postProcessBackground(ScreenAchievements screen, Random random, ScreenAchievements.BGLayer layerCache, int orgX, int orgY) {
	}

	public abstract @NotNull ItemStack getIcon();

	public int backgroundLayers() {
		return 1;
	}

	public int backgroundColor() {
		return 0;
	}

	/** The frame of the achievement's type. */
	public IconCoordinate getAchievementIcon(Achievement achievement) {
		return TextureRegistry.getTexture(achievement.getType().texture());
	}

	public int lineColorLocked(boolean isHovered) {
		return 8755;
	}

	public int lineColorUnlocked(boolean isHovered) {
		return 7368816;
	}

	public abstract int lineColorCanUnlock(boolean isHovered);
}
