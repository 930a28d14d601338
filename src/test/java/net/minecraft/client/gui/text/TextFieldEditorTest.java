/*
 * Drives TextFieldEditor through a stub ITextField whose maxLength is 5. It checks insertion and
 * deletion at the cursor, clipping to the length limit, cursor clamping, and how Return is handled
 * in single-line and multi-line mode.
 */
package net.minecraft.client.gui.text;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import static org.junit.jupiter.api.Assertions.*;

class TextFieldEditorTest {
	/**
	 * The stub keeps its text in a plain field so the test can read it directly.
	 */
	private static final class Field implements ITextField {
		String text = "";

		@Override
		public @NotNull String getText() { return text; }

		@Override
		public void setText(@NotNull String text) { this.text = text; }

		@Override
		public int maxLength() { return 5; }
	}

	@Test
	void editsAtTheCursorWithinTheLengthAndTakesNewLinesOnlyWhenMultiLine() {
		Field field = new Field();
		TextFieldEditor single = new TextFieldEditor(field, false);
		// Backspace on an empty field must change nothing.
		single.handleInput(Keyboard.KEY_BACK, (char) 0);
		// Of the eight characters typed, only the first five fit, and the single-line editor drops
		// the newline, which leaves "abcde".
		for (char c : "abcdefg\n".toCharArray()) single.handleInput(0, c);
		assertEquals("abcde", field.text);
		// Two Left presses move the cursor from 5 to 3, Backspace removes 'c' and leaves the
		// cursor at 2, and Delete removes 'd', which gives "abe".
		single.handleInput(Keyboard.KEY_LEFT, (char) 0);
		single.handleInput(Keyboard.KEY_LEFT, (char) 0);
		single.handleInput(Keyboard.KEY_BACK, (char) 0);
		single.handleInput(Keyboard.KEY_DELETE, (char) 0);
		assertEquals("abe", field.text);
		assertEquals(2, single.getCursor());
		// 99 is clamped to the text length, 3.
		single.setCursor(99);
		assertEquals(3, single.getCursor());

		// A second editor works on the same field; being multi-line, it inserts the newline, and
		// the 4 characters stay within the limit of 5.
		TextFieldEditor multi = new TextFieldEditor(field, true);
		multi.setCursor(3);
		multi.handleInput(Keyboard.KEY_RETURN, '\n');
		assertEquals("abe\n", field.text);
	}
}
