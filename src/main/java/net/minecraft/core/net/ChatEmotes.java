package net.minecraft.core.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** The emotes the chat's picker offers, each a name and the character it types, in the picker's order. */
public final class ChatEmotes {
	private static final Map<String, Character> EMOTES = new LinkedHashMap<>();

	static {
		EMOTES.put("smile", '\u263A');
		EMOTES.put("frown", '\u2639');
		EMOTES.put("heart", '\u2665');
		EMOTES.put("star", '\u2605');
		EMOTES.put("sun", '\u2600');
		EMOTES.put("cloud", '\u2601');
		EMOTES.put("umbrella", '\u2602');
		EMOTES.put("snowman", '\u2603');
		EMOTES.put("note", '\u266A');
		EMOTES.put("check", '\u2714');
		EMOTES.put("cross", '\u2716');
		EMOTES.put("skull", '\u2620');
	}

	private ChatEmotes() {}

	public static @NotNull Map<String, Character> getEmotes() {
		return Collections.unmodifiableMap(EMOTES);
	}
}
