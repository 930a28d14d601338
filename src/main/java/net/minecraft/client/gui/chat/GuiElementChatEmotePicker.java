package net.minecraft.client.gui.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.core.net.ChatEmotes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A grid of the chat's emotes, so many columns wide and rows high, scrolled by rows; a click picks one. */
public class GuiElementChatEmotePicker extends Gui {
	private static final int CELL = 12, BORDER = 2;
	private final @NotNull Minecraft mc;
	private final int xCells, yCells;
	private final List<Character> emotes = new ArrayList<>(ChatEmotes.getEmotes().values());
	private int scrollRows;

	public GuiElementChatEmotePicker(@NotNull Minecraft mc, @NotNull ScreenChat parent, int xCells, int yCells) {
		this.mc = mc;
		this.xCells = xCells;
		this.yCells = yCells;
	}

	public int getWidth() {
		return xCells * CELL + BORDER * 2;
	}

	public int getHeight() {
		return yCells * CELL + BORDER * 2;
	}

	/** Scrolls one row toward the sign of the amount, within the rows there are. */
	public void scrollOffset(int amount) {
		int rows = (emotes.size() + xCells - 1) / xCells;
		scrollRows = Math.max(0, Math.min(Math.max(0, rows - yCells), scrollRows + Integer.signum(amount)));
	}

	private int indexAt(int localX, int localY) {
		if (localX < BORDER || localY < BORDER || localX >= BORDER + xCells * CELL || localY >= BORDER + yCells * CELL) return -1;
		int index = ((localY - BORDER) / CELL + scrollRows) * xCells + (localX - BORDER) / CELL;
		return index < emotes.size() ? index : -1;
	}

	/** The emote under the point, measured from the grid's top left, or null. */
	public @Nullable Character click(int localX, int localY) {
		int index = indexAt(localX, localY);
		return index < 0 ? null : emotes.get(index);
	}

	public void draw(int x, int y, int mx, int my) {
		drawRect(x, y, x + getWidth(), y + getHeight(), 0xC0000000);
		int hovered = indexAt(mx - x, my - y);
		for (int row = 0; row < yCells; row++) {
			for (int col = 0; col < xCells; col++) {
				int index = (row + scrollRows) * xCells + col;
				if (index >= emotes.size()) return;
				int cx = x + BORDER + col * CELL, cy = y + BORDER + row * CELL;
				if (index == hovered) drawRect(cx, cy, cx + CELL, cy + CELL, 0x80FFFFFF);
				drawStringCenteredShadow(mc.font, Character.toString(emotes.get(index)), cx + CELL / 2, cy + 2, 0xFFFFFF);
			}
		}
	}
}
