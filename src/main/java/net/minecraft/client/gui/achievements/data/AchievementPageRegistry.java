package net.minecraft.client.gui.achievements.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The achievement pages in the order they were registered, which is the order the screen shows them in. */
public final class AchievementPageRegistry {
	private static final AchievementPageRegistry INSTANCE = new AchievementPageRegistry();
	private final List<AchievementPage> pages = new ArrayList<>();

	public static @NotNull AchievementPageRegistry getInstance() {
		return INSTANCE;
	}

	public void register(@NotNull AchievementPage page) {
		if (pages.contains(page)) throw new IllegalArgumentException("Achievement page '" + page.getName() + "' is already registered!");
		pages.add(page);
	}

	public @NotNull List<AchievementPage> getPages() {
		return Collections.unmodifiableList(pages);
	}
}
