// Stand-in for the game engine: the names of the server's commands, which the chat suggests after a slash.
package net.minecraft.core.net.command;

import java.util.List;

public final class Commands {
	private static final List<String> NAMES = List.of("gamemode", "give", "help", "say", "seed", "time", "tp", "weather");

	public static List<String> getCommandNames() { return NAMES; }

	private Commands() {}
}
