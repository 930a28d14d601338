/*
 * The highlighter calls create, then drives the returned Renderer through onStart, the style and
 * code callbacks, and getResult. The Renderer keeps one growing string and a stack of colours: a
 * push appends the new style's colour and stacks it, a pop unstacks and appends whatever colour is
 * then on top. Closing a nested style therefore restores the outer colour in the text.
 */
package net.minecraft.client.console.syntax;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

import com.codewaves.codehighlight.core.StyleRenderer;
import com.codewaves.codehighlight.core.StyleRendererFactory;

import net.minecraft.core.net.command.TextFormatting;

import org.jetbrains.annotations.NotNull;

/**
 * Turns highlighted code into text with the console's § colour codes: each style the highlighter names gets
 * its colour, and the colour of the enclosing style comes back where a style ends.
 */
public class RendererFactory implements StyleRendererFactory<String> {
	/**
	 * Colour for text outside any style, and for all of it after an abort.
	 */
	private static final TextFormatting PLAIN = TextFormatting.WHITE;
	/**
	 * Styles not named here keep the enclosing colour.
	 */
	private static final Map<String, TextFormatting> COLORS = Map.of(
		"keyword", TextFormatting.ORANGE,
		"built_in", TextFormatting.ORANGE,
		"literal", TextFormatting.PURPLE,
		"type", TextFormatting.TURQUOISE,
		"string", TextFormatting.LIME,
		"number", TextFormatting.LIGHT_BLUE,
		"comment", TextFormatting.GRAY,
		"meta", TextFormatting.YELLOW,
		"title", TextFormatting.YELLOW);

	@Override
	public StyleRenderer<String> create(String languageName) {
		// The language is not looked at; a new renderer per call keeps runs from sharing output or
		// styles.
		return new Renderer();
	}

	private static final class Renderer implements StyleRenderer<String> {
		private final StringBuilder result = new StringBuilder();
		private final Deque<TextFormatting> styles = new ArrayDeque<>();

		@Override
		public void onStart() {
			result.setLength(0);
			styles.clear();
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onPushStyle(String style) {
			// Example: "params" pushed inside "keyword" is unlisted, so orange is appended again
			// and stacked.
			TextFormatting color = COLORS.getOrDefault(style, current());
			styles.push(color);
			result.append(color);
		}

		@Override
		public void onPopStyle() {
			// An unmatched pop empties nothing further and appends PLAIN instead of throwing.
			if (!styles.isEmpty()) styles.pop();
			result.append(current());
		}

		@Override
		public void onPushCodeBlock(CharSequence codeLines) {
			result.append(codeLines);
		}

		@Override
		public void onPushSubLanguage(String name, String code) {
			result.append(code);
		}

		@Override
		public void onPushOriginalSubLanguage(String name, CharSequence code) {
			result.append(code);
		}

		@Override
		public void onAbort(CharSequence code, Exception e) {
			// The partial colouring is dropped; the whole source comes back plain white.
			result.setLength(0);
			result.append(PLAIN).append(code);
		}

		@Override
		public String getResult() {
			return result.toString();
		}

		private @NotNull TextFormatting current() {
			return styles.isEmpty() ? PLAIN : styles.peek();
		}
	}
}
