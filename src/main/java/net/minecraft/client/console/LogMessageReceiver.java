package net.minecraft.client.console;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Gathers the messages the program logs, for the console: a queue of the latest ones for a log opened later,
 * and callbacks told of each new one as it comes.
 */
public final class LogMessageReceiver {
	private static final int QUEUE_SIZE = 1000;
	private static final Deque<LogMessage> QUEUE = new ArrayDeque<>();
	private static final List<Consumer<LogMessage>> CALLBACKS = new ArrayList<>();

	private LogMessageReceiver() {}

	public static synchronized void receive(@NotNull LogMessage message) {
		QUEUE.addLast(message);
		while (QUEUE.size() > QUEUE_SIZE) QUEUE.removeFirst();
		for (Consumer<LogMessage> callback : CALLBACKS) callback.accept(message);
	}

	/** Adds text of the console's own, such as an echoed command and its answer, at INFO. */
	public static void append(@NotNull String text) {
		receive(new LogMessage(LogMessage.Level.INFO, text));
	}

	public static synchronized void addCallback(@NotNull Consumer<LogMessage> callback) {
		CALLBACKS.add(callback);
	}

	/** The latest messages, oldest first. */
	public static synchronized @NotNull Collection<LogMessage> getQueue() {
		return Collections.unmodifiableCollection(new ArrayList<>(QUEUE));
	}
}
