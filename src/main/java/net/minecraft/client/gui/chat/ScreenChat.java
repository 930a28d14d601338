/*
 * Chat input screen. The message field is the text buffer, and the shared TextFieldEditor reads
 * and writes it through getText and setText. Up and down arrows move through the player's message
 * history, or through command suggestions when one is selected. A 12-pixel button left of the
 * input box toggles an emote picker whose clicks insert characters. The suggestions element is
 * shown only while the text starts with "/". When the on-screen keyboard is forced or a controller
 * is in use, init opens a ScreenKeyboard that drives this screen through callbacks. Rendering
 * scales the input area around its anchor, and mouse positions are mapped back through the inverse
 * scale so that hit tests match what is drawn.
 */
package net.minecraft.client.gui.chat;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.keyboard.ScreenKeyboard;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.input.InputType;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.slf4j.Logger;

public class ScreenChat extends Screen implements ITextField {
	protected static final Logger LOGGER = LogUtils.getLogger();
	public String message;
	/**
	 * 0 means the live draft. A value n shows the nth most recent history entry, as getMessage
	 * reads from the end of the list.
	 */
	private int currentIndex = 0;
	/**
	 * The draft saved when the player first steps into history, restored on returning to index 0.
	 */
	private String originalMessage;
	/**
	 * Drives the caret blink in render: updateCounter / 6 % 2 shows the caret for 6 ticks, then
	 * hides it for 6.
	 */
	private int updateCounter;
	private final TextFieldEditor editor;

	protected GuiElementChatEmotePicker emotePicker;
	protected boolean showEmotePicker = false;

	private GuiElementChatSuggestions suggestionsElement;

	public ScreenChat() {
		this("");
	}

	public ScreenChat(String initialMessage) {
		message = initialMessage;
		updateCounter = 0;
		editor = new TextFieldEditor(this);
		// 10000 is far beyond maxLength (256), so it requests a caret past the end. render draws
		// the caret after the whole message whenever the cursor is not below the message length.
		editor.setCursor(10000);
	}

	@Override
	public void init() {
		Keyboard.enableRepeatEvents(true);
		try {
			// Five columns. Rows are ceil(count / 5) clamped to 0..4, so 23 emotes give ceil(4.6)
			// = 5, clamped to 4.
			int emotePickerYCells = (int) MathHelper.clamp(Math.ceil(ChatEmotes.getEmotes().size() / 5.0), 0.0, 4.0);
			emotePicker = new GuiElementChatEmotePicker(mc, this, 5, emotePickerYCells);
			showEmotePicker = false;
			// The x lambda reads the suggestionsElement field each time it runs, so it depends on
			// this assignment having completed. x sits 14 past the input anchor, clear of the
			// 12-pixel emote button, plus the parameter offset minus one when followParameters is
			// set. y is 2 above the input.
			suggestionsElement = new GuiElementChatSuggestions(mc, editor, this,
					(parent, child, minecraft, followParameters) -> HudComponents.CHAT_INPUT.getLayout()
					.getComponentX(HudComponents.CHAT_INPUT, minecraft.resolution.getScaledWidthScreenCoords()) + 14
							+ (followParameters ? suggestionsElement.getDefaultParameterPosition() - 1 : 0),
					(parent, child, minecraft, followParameters) -> HudComponents.CHAT_INPUT.getLayout()
					.getComponentY(HudComponents.CHAT_INPUT, minecraft.resolution.getScaledHeightScreenCoords())
							- 2,
					ComponentAnchor.BOTTOM_LEFT);
			if (!getText().startsWith("/")) {
				suggestionsElement.hidden = true;
			} else {
				suggestionsElement.updateSuggestions();
			}
			if (GameSettings.FORCE_ONSCREEN_KEYBOARD.value || mc.inputType == InputType.CONTROLLER) {
				suggestionsElement.hidden = true;
				// Submitting on the keyboard only sends; it does not close this screen. The
				// per-key and per-change callbacks re-derive suggestion visibility from the
				// current text before forwarding.
				mc.displayScreen(new ScreenKeyboard(this, editor, workingString -> sendMessage(), (c, k, workingString) -> {
					suggestionsElement.hidden = !getText().startsWith("/");
					suggestionsElement.keyTyped(c, k);
				}, s -> {
					suggestionsElement.hidden = !getText().startsWith("/");
					suggestionsElement.updateSuggestions();
				}));
			}
		} catch (Exception e) {
			LOGGER.error("Exception while attempting to initialize chat screen!", e);
		}
	}

	@Override
	public void removed() {
		Keyboard.enableRepeatEvents(false);
		// Closing chat resets the chat log's scroll position.
		HudComponents.CHAT.chatScroll = 0;
	}

	@Override
	public void tick() {
		// Ticks normally with ordinary input, or while the ScreenKeyboard is current. In keyboard
		// mode with any other screen current, chat closes itself.
		if (!(GameSettings.FORCE_ONSCREEN_KEYBOARD.value || mc.inputType == InputType.CONTROLLER) || mc.currentScreen instanceof ScreenKeyboard) {
			updateCounter++;
			try {
				int dWheel = Mouse.getDWheel();
				if (dWheel != 0) {
					if (showEmotePicker) {
						// Dividing by 0.1f flips the sign and scales the wheel delta about
						// tenfold, so 120 becomes roughly -1200.
						emotePicker.scrollOffset((int) (-dWheel / 0.1f));
					} else {
						HudComponents.CHAT.chatScroll += dWheel;
					}
				}
				if (suggestionsElement != null) {
					suggestionsElement.hidden = !getText().startsWith("/");
					suggestionsElement.updateScreen(dWheel);
				}
			} catch (Exception e) {
				LOGGER.error("Exception while attempting to tick chat!", e);
			}
		} else {
			mc.displayScreen(null);
		}
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		try {
			boolean handled = false;
			// A selected suggestion takes the arrow first, and history is browsed only when no
			// suggestion consumed it.
			if (eventKey == Keyboard.KEY_UP) {
				if (suggestionsElement != null && suggestionsElement.getCommandIndex() != -1) {
					suggestionsElement.cycleThroughSuggestions(-1);
					handled = true;
				}

				if (!handled && !mc.thePlayer.messageHistory.isEmpty()) {
					if (currentIndex == 0) {
						originalMessage = getText();
					}

					// Stops at the oldest entry. With 3 entries, index 1 reads list position 2
					// (newest) and index 3 reads position 0.
					if (currentIndex < mc.thePlayer.messageHistory.size()) {
						currentIndex++;
						setText(getMessage(currentIndex));
						editor.setCursor(10000);
					}
					editor.setCursor(10000);
					if (suggestionsElement != null) {
						suggestionsElement.updateSuggestions();
					}
					handled = true;
				}
			}

			if (eventKey == Keyboard.KEY_DOWN) {
				if (suggestionsElement != null && suggestionsElement.getCommandIndex() != -1) {
					suggestionsElement.cycleThroughSuggestions();
					handled = true;
				}

				if (!handled && currentIndex > 0) {
					// Stepping down to index 0 restores the saved draft instead of reading
					// history.
					if (currentIndex - 1 == 0) {
						currentIndex--;
						setText(originalMessage);
						editor.setCursor(10000);
					} else {
						currentIndex--;
						setText(getMessage(currentIndex));
						editor.setCursor(10000);
					}
					editor.setCursor(10000);
					if (suggestionsElement != null) {
						suggestionsElement.updateSuggestions();
					}
					handled = true;
				}
			}

			if (eventKey == Keyboard.KEY_ESCAPE && !(this instanceof ScreenSleepMP)) {
				mc.displayScreen(null);
				handled = true;
			}

			// Enter sends the trimmed text only if it is non-empty, but closes the screen either
			// way.
			if (eventKey == Keyboard.KEY_RETURN || eventKey == Keyboard.KEY_NUMPADENTER) {
				String trimmed = message.trim();
				if (!trimmed.isEmpty()) {
					mc.thePlayer.sendChatMessage(trimmed);
				}

				mc.displayScreen(null);
				handled = true;
			}

			// The editor receives only keys nothing else consumed, while the suggestions element
			// sees every key, including handled ones.
			if (!handled) {
				editor.handleInput(eventKey, eventCharacter);
			}
			if (suggestionsElement != null) {
				suggestionsElement.keyTyped(eventCharacter, eventKey);
			}
		} catch (Exception e) {
			LOGGER.error("Exception while attempting to type key!", e);
		}
	}

	/**
	 * Sends without closing the screen; this path is used by the on-screen keyboard's submit
	 * callback.
	 */
	public void sendMessage() {
		String trimmed = message.trim();
		if (!trimmed.isEmpty()) {
			mc.thePlayer.sendChatMessage(trimmed);
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		try {
			final int inputX = HudComponents.CHAT_INPUT.getLayout().getComponentX(HudComponents.CHAT_INPUT, this.width);
			final int inputY = HudComponents.CHAT_INPUT.getLayout().getComponentY(HudComponents.CHAT_INPUT, height);
			final float scale = HudComponents.CHAT_INPUT.getScale();
			final int boxWidth = HudComponents.CHAT_INPUT.getBaseXSize();
			// The mouse is mapped into the unscaled frame so it can be compared with the unscaled
			// button bounds below.
			final int localMx = unscaleX(mx, inputX, scale);
			final int localMy = unscaleY(my, inputY, scale);

			int emotePickerButtonColor = 0x80000000;
			int emotePickerTextColor = 0xE0E0E0;
			if (localMx >= inputX && localMx < inputX + 12 && localMy >= inputY && localMy < inputY + 12) {
				emotePickerButtonColor = 0x80FFFFFF;
				emotePickerTextColor = 0xFFFFFFA0;
			}
			final boolean scaled = scale != 1;
			// Translating to the anchor, scaling, then translating back keeps the input's top-left
			// corner fixed while everything around it grows or shrinks.
			if (scaled) {
				GLRenderer.pushFrame();
				GLRenderer.modelM4f().translate(inputX, inputY, 0);
				GLRenderer.modelM4f().scale(scale, scale, 1);
				GLRenderer.modelM4f().translate(-inputX, -inputY, 0);
			}
			drawRect(inputX, inputY, inputX + 12, inputY + 12, emotePickerButtonColor);
			drawStringCenteredShadow(fontRenderer, Character.toString('\u263A'), inputX + 6, inputY + 2, emotePickerTextColor);
			drawRect(inputX + 14, inputY, inputX + boxWidth, inputY + 12, 0x80000000);
			drawStringShadow(fontRenderer, suggestionsElement.getSuggestionPreview(), inputX + 14 + suggestionsElement.getDefaultParameterPosition(), inputY + 2, 0xFFFFFF);
			boolean drawCursor = updateCounter / 6 % 2 == 0;
			int cursor = editor.getCursor();
			drawStringShadow(fontRenderer, suggestionsElement.colorCodeText(message, true), inputX + 16, inputY + 2, 0xE0E0E0);
			if (drawCursor) {
				// The caret x is the width of the text before the cursor. At or beyond the end, it
				// is the whole message's width.
				int width = MathHelper.ceil(fontRenderer.stringWidthDouble(message));
				if (cursor < message.length()) {
					width = MathHelper.ceil(fontRenderer.stringWidthDouble(message.substring(0, cursor)));
				}
				drawStringShadow(fontRenderer, "_", inputX + 16 + width, inputY + 2, 0xE0E0E0);
			}
			if (showEmotePicker) {
				// The picker is placed so its bottom edge sits 2 pixels above the input box.
				emotePicker.draw(inputX, inputY - 2 - emotePicker.getHeight(), localMx, localMy);
			}
			if (scaled) {
				GLRenderer.popFrame();
			}
			// Called after popFrame, so the base screen renders at normal scale.
			super.render(mx, my, partialTick);
			if (suggestionsElement != null) {
				suggestionsElement.drawScreen();
			}
		} catch (Exception e) {
			LOGGER.error("Exception while attempting to render chat gui!", e);
		}
	}

	/**
	 * Inverse of the scale-about-anchor transform in render. With anchor 10, scale 2 and screen x
	 * 30, this gives 10 + 20 / 2 = 20.
	 */
	private static int unscaleX(int screenX, int anchorX, float scale) {
		if (scale == 1) return screenX;
		return Math.round(anchorX + (screenX - anchorX) / scale);
	}

	private static int unscaleY(int screenY, int anchorY, float scale) {
		if (scale == 1) return screenY;
		return Math.round(anchorY + (screenY - anchorY) / scale);
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		try {
			boolean handled = false;
			if (buttonNum == 0) {
				final int inputX = HudComponents.CHAT_INPUT.getLayout().getComponentX(HudComponents.CHAT_INPUT, this.width);
				final int inputY = HudComponents.CHAT_INPUT.getLayout().getComponentY(HudComponents.CHAT_INPUT, height);
				final float scale = HudComponents.CHAT_INPUT.getScale();
				final int localMx = unscaleX(mx, inputX, scale);
				final int localMy = unscaleY(my, inputY, scale);
				if (localMx >= inputX && localMx < inputX + 12 && localMy >= inputY && localMy < inputY + 12) {
					showEmotePicker = !showEmotePicker;
					handled = true;
				}
				if (!handled && showEmotePicker) {
					// The click is passed relative to the picker's top-left, matching where render
					// drew it.
					Character c = emotePicker.click(localMx - inputX, localMy - (inputY - 2 - emotePicker.getHeight()));
					if (c != null) {
						// Inserted with key code 0 so the editor treats it as a typed character.
						// Holding either shift keeps the picker open for several picks.
						editor.handleInput(0, c);
						if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
							showEmotePicker = false;
						}
						handled = true;
					}
				}
				if (!handled && suggestionsElement != null) {
					// The suggestions element gets the raw screen coordinates, not the unscaled
					// ones.
					suggestionsElement.mouseClicked(mx, my, buttonNum);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Exception while attempting to click mouse!", e);
		}
	}

	@Override
	public void setText(String text) {
		message = text;
	}

	@Override
	public String getText() {
		return message;
	}

	@Override
	public int maxLength() {
		return 256;
	}

	private String getMessage(int currentIndex) {
		// Index 1 maps to the last list element, the newest message.
		return mc.thePlayer.messageHistory.get(mc.thePlayer.messageHistory.size() - currentIndex);
	}
}
