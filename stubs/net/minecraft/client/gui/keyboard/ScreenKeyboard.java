// Stand-in for the game engine: the on-screen keyboard for controllers; it edits a text field and reports the
// typing and the submit to its owner.
package net.minecraft.client.gui.keyboard;

import java.util.function.Consumer;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.text.TextFieldEditor;

public class ScreenKeyboard extends Screen {
	public interface KeyListener {
		void keyTyped(char c, int key, String workingString);
	}

	public final TextFieldEditor editor;
	public final Consumer<String> onSubmit;
	public final KeyListener onKey;
	public final Consumer<String> onChange;

	public ScreenKeyboard(Screen parent, TextFieldEditor editor, Consumer<String> onSubmit, KeyListener onKey, Consumer<String> onChange) {
		super(parent);
		this.editor = editor;
		this.onSubmit = onSubmit;
		this.onKey = onKey;
		this.onChange = onChange;
	}
}
