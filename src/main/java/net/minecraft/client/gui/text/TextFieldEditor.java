package net.minecraft.client.gui.text;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;

/**
 * Edits the text of a field at a cursor: typing inserts, Backspace and Delete remove, the arrows, Home and End
 * move. A new line is taken only in a multi-line field, and nothing is typed past the field's maximum length.
 */
public class TextFieldEditor {
	private final @NotNull ITextField field;
	private final boolean multiLine;
	private int cursor;

	/** An editor for a single-line field. */
	public TextFieldEditor(@NotNull ITextField field) {
		this(field, false);
	}

	public TextFieldEditor(@NotNull ITextField field, boolean multiLine) {
		this.field = field;
		this.multiLine = multiLine;
	}

	public int getCursor() {
		return cursor;
	}

	/** Moves the cursor, kept within the text. */
	public void setCursor(int cursor) {
		this.cursor = Math.max(0, Math.min(cursor, field.getText().length()));
	}

	/** Replaces the whole text and puts the cursor at its end. */
	public void setText(@NotNull String text) {
		field.setText(text);
		cursor = text.length();
	}

	public void handleInput(int key, char character) {
		String text = field.getText();
		setCursor(cursor);
		switch (key) {
			case Keyboard.KEY_BACK -> {
				if (cursor > 0) {
					field.setText(text.substring(0, cursor - 1) + text.substring(cursor));
					cursor--;
				}
			}
			case Keyboard.KEY_DELETE -> {
				if (cursor < text.length()) field.setText(text.substring(0, cursor) + text.substring(cursor + 1));
			}
			case Keyboard.KEY_LEFT -> setCursor(cursor - 1);
			case Keyboard.KEY_RIGHT -> setCursor(cursor + 1);
			case Keyboard.KEY_HOME -> setCursor(0);
			case Keyboard.KEY_END -> setCursor(text.length());
			default -> {
				boolean typed = character == '\n' ? multiLine : character >= ' ' && character != 127;
				if (typed && text.length() < field.maxLength()) {
					field.setText(text.substring(0, cursor) + character + text.substring(cursor));
					cursor++;
				}
			}
		}
	}
}
