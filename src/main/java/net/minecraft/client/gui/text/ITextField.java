package net.minecraft.client.gui.text;

import org.jetbrains.annotations.NotNull;

/** A field of text that a {@link TextFieldEditor} edits. */
public interface ITextField {
	@NotNull String getText();

	void setText(@NotNull String text);

	int maxLength();
}
