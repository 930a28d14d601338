// Stand-in for the game engine: when the chat is shown.
package net.minecraft.core.enums;

public enum ChatVisibility {
	ALWAYS_SHOW, SHOW_WHEN_CHATTING, NEVER_SHOW
}
