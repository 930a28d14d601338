/*
 * Shows the latest log messages as a fading overlay, only in developer mode. On the first render
 * it registers a callback with LogMessageReceiver that trims each message to fit the width with
 * "...", adds a colour prefix by level and keeps at most four entries. Each render then drops
 * expired entries and draws the rest according to the log alignment settings. The callback and
 * render share logEntries.
 */
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.core.net.command.TextFormatting;

import org.jetbrains.annotations.NotNull;

public class HudComponentLog extends HudComponentMovable {
	private static final int HEIGHT_LINES = 4;
	private static final int LINE_HEIGHT = 10;
	private static final int PADDING = 2;
	private static final int WIDTH = 240;
	/**
	 * Lifetime in milliseconds of wall-clock time, not game ticks; the last 100ms of it are the
	 * fade.
	 */
	private static final long MESSAGE_LIFETIME = 5000;
	private static final long MESSAGE_FADE_TIME = 100;

	private static final class LogEntry {
		public @NotNull final String message;
		public final long addedTime;

		public LogEntry(@NotNull String message) {
			this.message = message;
			this.addedTime = System.currentTimeMillis();
		}

		/**
		 * Full opacity until 4900ms after adding, then a linear drop to 0 at 5000ms; at 4950ms the
		 * result is 0.5, and later times give negative values.
		 */
		public float getOpacity() {
			long currentTime = System.currentTimeMillis();
			long fadeoutStartTime = addedTime + MESSAGE_LIFETIME - MESSAGE_FADE_TIME;
			if (currentTime < fadeoutStartTime) return 1.0f;
			return 1.0f - ((currentTime - fadeoutStartTime) / (float) MESSAGE_FADE_TIME);
		}
	}

	/**
	 * Colour codes prepended as text to each message, chosen by its level.
	 */
	private @NotNull final Map<LogMessage.@NotNull Level, @NotNull TextFormatting> preludes = new HashMap<>();
	private @NotNull final List<@NotNull LogEntry> logEntries = new ArrayList<>(HEIGHT_LINES);
	private boolean callbackAdded = false;

	public HudComponentLog(@NotNull String key, @NotNull Layout layout) {
		// The size is 244 by 44: 240px of text width and four 10px lines, plus 2px of padding on
		// each side.
		super(key, WIDTH + 4, HEIGHT_LINES * LINE_HEIGHT + 4, layout);
		preludes.put(LogMessage.Level.ERROR, TextFormatting.RED);
		preludes.put(LogMessage.Level.WARN, TextFormatting.YELLOW);
		preludes.put(LogMessage.Level.INFO, TextFormatting.WHITE);
		preludes.put(LogMessage.Level.DEBUG, TextFormatting.LIGHT_BLUE);
		preludes.put(LogMessage.Level.TRACE, TextFormatting.GRAY);
	}

	@Override
	public boolean isEnabled() {
		return GameSettings.DEVELOPER_MODE.value.booleanValue();
	}

	@Override
	public boolean isVisible() {
		return GameSettings.DEVELOPER_MODE.value.booleanValue();
	}

	private void drawAlignedString(@NotNull FontRenderer font, String text, int boxX, int boxY, int boxWidth, int argb) {
		int textWidth = font.stringWidth(text);
		float xMult = GameSettings.HORIZONTAL_LOG_TEXT_ALIGNMENT.value.multiplier;
		// A 100px line in a 244px box with a multiplier of 1 starts at x+2+140.
		int renderX = boxX + PADDING + (int) ((boxWidth - PADDING * 2 - textWidth) * xMult);
		font.render(text, renderX, boxY).setShadow().setColor(argb).call();
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		// The flag makes the registration happen once, on the first render, instead of on every
		// frame.
		if (!callbackAdded) {
			LogMessageReceiver.addCallback(message -> {
				// Messages starting with "[CHAT] " are not added to this overlay.
				if (message.getMessage().startsWith("[CHAT] ")) return;
				@NotNull String ellipsis = "...";
				int ellipsisWidth = mc.font.stringWidth(ellipsis);
				// Newlines are stripped so that each message stays on one row.
				@NotNull String line = message.getMessage().replace("\n", "");
				int acc = 0;
				int c;
				// Adds up character widths while the text plus the ellipsis still fits in 240px;
				// if the loop stops early, the line is cut there and "..." appended, so a cut line
				// stays within the width.
				for (c = 0; c < line.length(); c++) {
					int cWidth = mc.font.getFont().charWidth(line.charAt(c));
					if (acc + cWidth + ellipsisWidth > WIDTH) break;
					acc += cWidth;
				}
				if (c < line.length()) {
					line = line.substring(0, c) + ellipsis;
				}

				// When four entries are already held, the oldest is dropped, keeping at most
				// HEIGHT_LINES.
				if (logEntries.size() == HEIGHT_LINES) {
					logEntries.remove(0);
				}

				// A null level gets no colour prefix.
				if (message.getLevel() != null) {
					logEntries.add(new LogEntry(preludes.get(message.getLevel()) + line));
				} else {
					logEntries.add(new LogEntry(line));
				}
			});
			callbackAdded = true;
		}

		int x = this.getLayout().getComponentX(this, xSizeScreen);
		int y = this.getLayout().getComponentY(this, ySizeScreen);

		// Entries are kept in the order they were added, oldest at the front; on each expired hit
		// the front entry is removed and i steps back so the shifted list is checked again.
		for (int i = 0; i < logEntries.size(); i++) {
			if (logEntries.get(i).getOpacity() <= 0) {
				logEntries.remove(0);
				i--;
			}
		}

		// Copies texts and opacities into arrays so one drawing routine serves both live entries
		// and the preview.
		@NotNull String @NotNull [] messages = new String[logEntries.size()];
		float @NotNull [] opacities = new float[logEntries.size()];
		for (int i = 0; i < logEntries.size(); i++) {
			messages[i] = logEntries.get(i).message;
			opacities[i] = logEntries.get(i).getOpacity();
		}

		render(mc.font, x, y, messages, opacities);
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);

		@NotNull String @NotNull [] lines = {
				preludes.get(LogMessage.Level.DEBUG) + "This is a debug line!",
				preludes.get(LogMessage.Level.INFO) + "This is an info line!",
				preludes.get(LogMessage.Level.WARN) + "This is a warning line!",
				preludes.get(LogMessage.Level.ERROR) + "This is an error line!",
		};

		render(mc.font, x, y, lines, new float[] { 1.0f, 1.0f, 1.0f, 1.0f });
	}

	private void render(@NotNull FontRenderer font, int x, int y, @NotNull String @NotNull [] lines, float @NotNull [] opacities) {
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

		float yMult = GameSettings.VERTICAL_LOG_TEXT_ALIGNMENT.value.multiplier;
		int totalHeight = lines.length * LINE_HEIGHT;
		// With the base height of 44 and two lines, the spare space is 44-4-20 = 20, so a
		// multiplier of 0 starts at y+2 and a multiplier of 1 at y+22.
		int startY = y + PADDING + (int) ((getBaseYSize() - PADDING * 2 - totalHeight) * yMult);

		// All lines are issued between startDrawingDeferred and draw(0.0), so the font renderer
		// outputs them together.
		font.startDrawingDeferred();

		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			int currentY = startY + i * LINE_HEIGHT;

			// White with the opacity in the top byte; an opacity of 0.5 gives alpha 127.
			int color = 0xFFFFFF + ((int)(opacities[i] * 255) << 24);
			drawAlignedString(font, line, x, currentY, getBaseXSize(), color);
		}

		font.draw(0.0);

		GLRenderer.disableState(State.BLEND);
	}
}
