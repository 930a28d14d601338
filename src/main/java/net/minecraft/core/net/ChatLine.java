package net.minecraft.core.net;

import org.jetbrains.annotations.NotNull;

/** One line of the chat and how many ticks it has been shown, which decides its fading. */
public class ChatLine {
	public final @NotNull CharSequence message;
	public int updateCounter = 0;

	public ChatLine(@NotNull CharSequence message) {
		this.message = message;
	}
}
