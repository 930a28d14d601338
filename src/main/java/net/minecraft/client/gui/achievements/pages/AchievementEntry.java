package net.minecraft.client.gui.achievements.pages;

import net.minecraft.core.achievement.Achievement;

import org.jetbrains.annotations.NotNull;

/** An achievement's place on a page, in grid cells from the page's origin. */
public record AchievementEntry(@NotNull Achievement achievement, int x, int y) {
}
