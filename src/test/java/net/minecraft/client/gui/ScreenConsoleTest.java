/*
 * Drives the in-game console screen through key presses, mouse events and rendered frames, and
 * checks what the font recorded as drawn. Typed code is echoed with syntax colours, run, and its
 * result printed. Log messages are coloured by level, wrapped and scrollable. The pane's bottom
 * edge resizes it and Escape closes it.
 */
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.window.CursorShape;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import static org.junit.jupiter.api.Assertions.*;

class ScreenConsoleTest {
	private static ScreenConsole open(Minecraft mc) {
		ScreenConsole console = new ScreenConsole(null);
		mc.displayScreen(console);
		return console;
	}

	private static void type(ScreenConsole console, String text) {
		for (char c : text.toCharArray()) console.keyPressed(c, 0, 0, 0);
	}

	/**
	 * Clears the font's record before rendering, so the list holds only this frame's text, in
	 * drawing order.
	 */
	private static List<String> frame(Minecraft mc, ScreenConsole console, int my) {
		mc.font.drawn.clear();
		console.render(0, my, 0);
		return mc.font.drawn.stream().map(FontRenderer.Drawn::text).toList();
	}

	@Test
	void enterEchoesTheHighlightedCodeRunsItAndHistoryRecallsIt() {
		Minecraft mc = new Minecraft();
		ScreenConsole console = open(mc);
		type(console, "int x = 20 + 1;");
		// § codes colour the echo: the keyword in one colour, numbers in another, the rest reset
		// to white.
		assertTrue(frame(mc, console, 0).contains("> §6int§f x = §920§f + §91§f;"), "typed code is highlighted as Java");
		console.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		type(console, "x * 2");
		console.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		List<String> lines = frame(mc, console, 0);
		// Once run, the echoed command gets a grey "> " prefix in the history, with its
		// highlighting kept.
		assertTrue(lines.contains("§f§7> §fx * §92§f"), String.valueOf(lines));
		assertTrue(lines.contains("§f42"));

		// Two presses of Up reach the first command, and Down steps forward to "x * 2" again, so
		// Enter runs it a second time and prints 42 again.
		console.keyPressed((char) 0, Keyboard.KEY_UP, 0, 0);
		console.keyPressed((char) 0, Keyboard.KEY_UP, 0, 0);
		console.keyPressed((char) 0, Keyboard.KEY_DOWN, 0, 0);
		console.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		assertEquals(2, frame(mc, console, 0).stream().filter("§f42"::equals).count(), "the recalled command ran again");

		// Enter on an empty input is pressed before the unknown name is typed, so the next input
		// starts fresh.
		console.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		type(console, "undefinedName");
		console.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		assertTrue(frame(mc, console, 0).stream().anyMatch(l -> l.startsWith("§ferror: cannot find symbol")));

		// With Shift held, Enter starts a new input row instead of running "1 +", and the
		// continuation row is drawn with a two-space prefix.
		type(console, "1 +");
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
		console.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
		type(console, "2");
		frame(mc, console, 0);
		int first = mc.font.drawn.stream().filter(d -> d.text().startsWith("> §91")).findFirst().orElseThrow().y();
		int second = mc.font.drawn.stream().filter(d -> d.text().startsWith("  §92")).findFirst().orElseThrow().y();
		assertEquals(first + 12, second, "Shift+Enter puts the next input line on the row below");
	}

	@Test
	void loggedMessagesAppearColouredByLevelWrappedAndScrollable() {
		Minecraft mc = new Minecraft();
		ScreenConsole console = open(mc);
		LogUtils.getLogger().warn("careful with {}", "lava");
		LogUtils.getLogger().error("x".repeat(100));
		List<String> lines = frame(mc, console, 0);
		assertTrue(lines.contains("§ecareful with lava"));
		// A 100-character error fills one 69-character row, and the other 31 characters carry over
		// to the next row with the colour code repeated.
		assertTrue(lines.contains("§4" + "x".repeat(69)) && lines.contains("§4§4" + "x".repeat(31)), "wrapped at the pane's width");

		for (int i = 0; i < 30; i++) LogUtils.getLogger().info("line " + i);
		assertTrue(frame(mc, console, 0).contains("§fline 29"));
		Mouse.addWheel(1);
		List<String> scrolled = frame(mc, console, 0);
		assertFalse(scrolled.contains("§fline 29"));
		assertTrue(scrolled.contains("§fline 23"), "one notch scrolls six lines back");
	}

	@Test
	void scrolledToTheTopTheOldestLineIsOnThePanesTopRowAndNothingAboveIt() {
		// The thousand lines go into the log before the screen opens, so the console starts with a
		// long history.
		for (int i = 0; i < 1000; i++) LogMessageReceiver.append("old " + i);
		Minecraft mc = new Minecraft();
		ScreenConsole console = open(mc);
		frame(mc, console, 0);
		// The wheel amount is far more than the history, so the view stops at the top. Only the
		// second render is checked, because the font's record is cleared just before it.
		Mouse.addWheel(1000);
		console.render(0, 0, 0);
		mc.font.drawn.clear();
		console.render(0, 0, 0);
		assertTrue(mc.font.drawn.stream().noneMatch(d -> d.y() < 4), "nothing is drawn above the pane");
		assertTrue(mc.font.drawn.contains(new FontRenderer.Drawn("§fold 0", 4, 4, 0xFFCFCFCF, Fonts.MONOSPACE, false)));
	}

	@Test
	void theBottomEdgeDragsThePanelsHeightAndEscapeCloses() {
		Minecraft mc = new Minecraft();
		ScreenConsole console = open(mc);
		Gui.RECTS.clear();
		// The mouse at y 160 lies on the pane's bottom edge, which sets the resize cursor. A click
		// there starts the drag, and the next render at y 130 moves the edge.
		console.render(10, 160, 0);
		assertEquals(CursorShape.VERTICAL_RESIZE, console.desiredCursor);
		console.mouseClicked(10, 160, 0);
		Gui.RECTS.clear();
		console.render(10, 130, 0);
		// The first rectangle is the pane's background, and index 3 is its bottom edge.
		assertEquals(136, Gui.RECTS.get(0)[3], "ten rows after dragging to y 130");
		console.mouseReleased(10, 130, 0);
		console.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		assertNull(mc.currentScreen);
	}
}
