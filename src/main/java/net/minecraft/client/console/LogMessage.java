package net.minecraft.client.console;

import org.jetbrains.annotations.NotNull;

/** One message for the console's log, with the level it was logged at. */
public final class LogMessage {
	public enum Level {
		ERROR, WARN, INFO, DEBUG, TRACE
	}

	private final @NotNull Level level;
	private final @NotNull String message;

	public LogMessage(@NotNull Level level, @NotNull String message) {
		this.level = level;
		this.message = message;
	}

	public @NotNull Level getLevel() {
		return level;
	}

	public @NotNull String getMessage() {
		return message;
	}
}
