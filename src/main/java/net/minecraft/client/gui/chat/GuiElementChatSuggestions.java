package net.minecraft.client.gui.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.core.net.command.Commands;
import net.minecraft.core.net.command.TextFormatting;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;

/**
 * The commands that match what is typed after a slash, listed above the chat input. Up and Down pick one, Tab or
 * a click completes it, and the picked match (at first the first) shows greyed behind the typing. A known command is coloured in the
 * input, an unknown one marked red.
 */
public class GuiElementChatSuggestions extends Gui {
	/** A screen position for the list, from the parent screen, the list and whether it follows the typed command. */
	public interface PositionFunction {
		int get(@NotNull Screen parent, @NotNull GuiElementChatSuggestions child, @NotNull Minecraft mc, boolean followParameters);
	}

	private static final int LINE_HEIGHT = 10, VISIBLE_LINES = 10;
	public boolean hidden;
	private final @NotNull Minecraft mc;
	private final @NotNull TextFieldEditor editor;
	private final @NotNull ScreenChat parent;
	private final @NotNull PositionFunction xPosition, yPosition;
	private final @NotNull ComponentAnchor anchor;
	private final List<String> suggestions = new ArrayList<>();
	private int commandIndex = -1;
	private int scroll;
	private String lastText = "";

	public GuiElementChatSuggestions(@NotNull Minecraft mc, @NotNull TextFieldEditor editor, @NotNull ScreenChat parent,
			@NotNull PositionFunction xPosition, @NotNull PositionFunction yPosition, @NotNull ComponentAnchor anchor) {
		this.mc = mc;
		this.editor = editor;
		this.parent = parent;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.anchor = anchor;
	}

	/** The commands starting with the typed word, while the command word is still being typed. */
	public void updateSuggestions() {
		String text = parent.getText();
		lastText = text;
		suggestions.clear();
		commandIndex = -1;
		scroll = 0;
		if (!text.startsWith("/") || text.contains(" ")) return;
		String typed = text.substring(1);
		for (String name : Commands.getCommandNames()) {
			if (name.startsWith(typed)) suggestions.add(name);
		}
		// A shown list starts with its first match picked, so that the arrows move the pick.
		if (!suggestions.isEmpty()) commandIndex = 0;
	}

	public @NotNull List<String> getSuggestions() {
		return suggestions;
	}

	/** The picked suggestion's index, or -1 while none is picked. */
	public int getCommandIndex() {
		return commandIndex;
	}

	public void cycleThroughSuggestions() {
		cycleThroughSuggestions(1);
	}

	public void cycleThroughSuggestions(int step) {
		if (suggestions.isEmpty()) return;
		commandIndex = Math.floorMod(commandIndex + step, suggestions.size());
		if (commandIndex < scroll) scroll = commandIndex;
		if (commandIndex >= scroll + VISIBLE_LINES) scroll = commandIndex - VISIBLE_LINES + 1;
	}

	/** Tab completes the picked suggestion; any key that changed the text renews the list. */
	public void keyTyped(char c, int key) {
		if (key == Keyboard.KEY_TAB && !suggestions.isEmpty()) {
			complete(suggestions.get(commandIndex));
		} else if (!parent.getText().equals(lastText)) {
			updateSuggestions();
		}
	}

	private void complete(@NotNull String command) {
		editor.setText("/" + command + " ");
		updateSuggestions();
	}

	/** The picked match greyed, to show behind the typing; empty when nothing matches. */
	public @NotNull String getSuggestionPreview() {
		if (hidden || suggestions.isEmpty()) return "";
		return TextFormatting.GRAY + "/" + suggestions.get(commandIndex);
	}

	/** Where the preview starts against the typed text's start. */
	public int getDefaultParameterPosition() {
		return 2;
	}

	/** The message with its command word coloured: yellow when the command is known, red when not. */
	public @NotNull String colorCodeText(@NotNull String message, boolean resetAfter) {
		if (!message.startsWith("/")) return message;
		int end = message.indexOf(' ');
		String word = end < 0 ? message.substring(1) : message.substring(1, end);
		TextFormatting color = Commands.getCommandNames().contains(word) ? TextFormatting.YELLOW : TextFormatting.RED;
		String rest = end < 0 ? "" : message.substring(end);
		return color + "/" + word + (resetAfter ? TextFormatting.WHITE.toString() : "") + rest;
	}

	private int listX() {
		return xPosition.get(parent, this, mc, false);
	}

	/** The list's top, from its bottom edge at the y position when anchored at the bottom. */
	private int listY() {
		int lines = Math.min(VISIBLE_LINES, suggestions.size());
		return yPosition.get(parent, this, mc, false) - (int) (anchor.yPosition * lines * LINE_HEIGHT);
	}

	public void drawScreen() {
		if (hidden || suggestions.isEmpty()) return;
		int x = listX(), y = listY();
		for (int i = 0; i < Math.min(VISIBLE_LINES, suggestions.size() - scroll); i++) {
			int index = scroll + i;
			int top = y + i * LINE_HEIGHT;
			drawRect(x, top, x + 100, top + LINE_HEIGHT, 0xD0000000);
			drawStringShadow(mc.font, "/" + suggestions.get(index), x + 2, top + 1, index == commandIndex ? 0xFFFF55 : 0xAAAAAA);
		}
	}

	/** A click on a listed command completes it. */
	public void mouseClicked(int mx, int my, int button) {
		if (hidden || suggestions.isEmpty()) return;
		int x = listX(), y = listY();
		int row = Math.floorDiv(my - y, LINE_HEIGHT);
		if (mx >= x && mx < x + 100 && row >= 0 && row < Math.min(VISIBLE_LINES, suggestions.size() - scroll)) complete(suggestions.get(scroll + row));
	}

	/** The wheel scrolls a list longer than it can show. */
	public void updateScreen(int dWheel) {
		if (dWheel == 0 || suggestions.size() <= VISIBLE_LINES) return;
		scroll = Math.max(0, Math.min(suggestions.size() - VISIBLE_LINES, scroll - Integer.signum(dWheel)));
	}
}
