/*
 * Exercises the chat screen against the test client: sending a line, skipping blank lines,
 * recalling history over a draft, completing commands with suggestions, and typing an emote from
 * the picker. Each step opens a fresh screen where sending closed the last one.
 */
package net.minecraft.client.gui.chat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.hud.component.HudTestClient;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import static org.junit.jupiter.api.Assertions.*;

class ScreenChatTest {
	private static ScreenChat open(Minecraft mc) {
		ScreenChat chat = new ScreenChat();
		mc.displayScreen(chat);
		return chat;
	}

	private static void type(ScreenChat chat, String text) {
		for (char c : text.toCharArray()) chat.keyPressed(c, 0, 0, 0);
	}

	@Test
	void enterSendsTheTypedLineIntoTheChatAndHistoryRecallsIt() {
		Minecraft mc = HudTestClient.client();
		// The chat is cleared first, so the sent line is the newest message at index 0.
		HudComponents.CHAT.clearChatMessages();
		ScreenChat chat = open(mc);
		type(chat, "hi there");
		chat.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		assertNull(mc.currentScreen);
		assertEquals("<Player> hi there", HudComponents.CHAT.chatMessageList.get(0).message.toString());

		chat = open(mc);
		type(chat, "   ");
		chat.keyPressed('\n', Keyboard.KEY_RETURN, 0, 0);
		// Only the first line was sent, so the history still holds a single entry.
		assertEquals(1, mc.thePlayer.messageHistory.size(), "a blank line is not sent");

		chat = open(mc);
		type(chat, "draft");
		// Up replaces the draft with the last sent line. Down goes back to the unsent draft.
		chat.keyPressed((char) 0, Keyboard.KEY_UP, 0, 0);
		assertEquals("hi there", chat.getText());
		chat.keyPressed((char) 0, Keyboard.KEY_DOWN, 0, 0);
		assertEquals("draft", chat.getText());
	}

	@Test
	void aSlashSuggestsCommandsTabCompletesAndTheEmotePickerTypesAnEmote() {
		Minecraft mc = HudTestClient.client();
		ScreenChat chat = open(mc);
		type(chat, "/we");
		chat.keyPressed((char) 0, Keyboard.KEY_TAB, 0, 0);
		assertEquals("/weather ", chat.getText());
		chat.render(0, 0, 0);
		assertTrue(mc.font.drawn.stream().anyMatch(d -> d.text().startsWith("§e/weather")), "a known command is coloured");

		chat.message = "";
		type(chat, "/g");
		// Down twice then Up once moves the choice through the "/g" suggestions and settles on
		// /give. A tick runs before the render so the preview is drawn.
		chat.keyPressed((char) 0, Keyboard.KEY_DOWN, 0, 0);
		chat.keyPressed((char) 0, Keyboard.KEY_DOWN, 0, 0);
		chat.keyPressed((char) 0, Keyboard.KEY_UP, 0, 0);
		chat.tick();
		mc.font.drawn.clear();
		chat.render(0, 0, 0);
		// The chosen suggestion is drawn twice: in grey as a preview after the input, and in
		// yellow in the list.
		assertTrue(mc.font.drawn.stream().anyMatch(d -> d.text().equals("§8/give")), "the pick is previewed");
		assertTrue(mc.font.drawn.stream().anyMatch(d -> d.text().equals("/give") && d.color() == 0xFFFF55), "and highlighted");
		chat.keyPressed((char) 0, Keyboard.KEY_TAB, 0, 0);
		assertEquals("/give ", chat.getText());

		chat.message = "";
		int inputX = HudComponents.CHAT_INPUT.getLayout().getComponentX(HudComponents.CHAT_INPUT, chat.width);
		int inputY = HudComponents.CHAT_INPUT.getLayout().getComponentY(HudComponents.CHAT_INPUT, chat.height);
		// A click just inside the input box's corner opens the emote picker above it. The second
		// click lands in the picker's first cell, which types the first emote and closes the
		// picker.
		chat.mouseClicked(inputX + 3, inputY + 3, 0);
		int pickerTop = inputY - 2 - chat.emotePicker.getHeight();
		chat.mouseClicked(inputX + 4, pickerTop + 4, 0);
		assertEquals("\u263A", chat.getText());
		assertFalse(chat.showEmotePicker);
		chat.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		assertNull(mc.currentScreen);
	}
}
