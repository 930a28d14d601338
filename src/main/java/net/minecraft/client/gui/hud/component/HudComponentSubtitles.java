/*
 * Takes the latest heard sounds that have a subtitle, as many as the box's height holds, and
 * translates them. It draws them oldest first, each on a half-transparent backing. The alignment
 * multipliers place the block and each line within a box whose size the caller gives.
 */
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.sound.SubtitleTracker;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;

/** The subtitles of the latest sounds heard, newest at the bottom, placed in the box by the alignment options. */
public class HudComponentSubtitles extends HudComponentMovable {
	/**
	 * The box height divided by this is how many lines fit.
	 */
	private static final int LINE_HEIGHT = 10;

	public HudComponentSubtitles(@NotNull String key, int xSize, int ySize, @NotNull Layout layout) {
		// The box size is supplied by the caller, so it also sets how many lines getLines keeps.
		super(key, xSize, ySize, layout);
	}

	@Override
	public boolean isVisible() {
		// Only the subtitles option decides; immersive mode does not hide this component.
		return GameSettings.SUBTITLES.value;
	}

	/** The subtitles to show: the latest sounds that have one, as many as fit, oldest first. */
	public @NotNull List<String> getLines() {
		List<String> lines = new ArrayList<>();
		List<SubtitleTracker.Heard> heard = mc.subtitleTracker.heard;
		// Walks back from the newest sound and stops once the box is full: a 45-high box takes 45
		// / 10 = 4 lines.
		for (int i = heard.size() - 1; i >= 0 && lines.size() < getBaseYSize() / LINE_HEIGHT; i--) {
			// Inserting at index 0 keeps the list oldest first while the loop runs newest first;
			// sounds without a subtitle take no line.
			if (heard.get(i).event().hasSubtitle()) lines.add(0, I18n.getInstance().translateKey(heard.get(i).event().subtitle));
		}
		return lines;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, getLines());
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		draw(gui, layout, xSizeScreen, ySizeScreen, List.of("Footsteps", "Door creaks"));
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, @NotNull List<String> lines) {
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);
		float xMult = GameSettings.HORIZONTAL_SUBTITLE_TEXT_ALIGNMENT.value.multiplier;
		float yMult = GameSettings.VERTICAL_SUBTITLE_TEXT_ALIGNMENT.value.multiplier;
		// With two lines in a 60-high box, 40 units are spare; a multiplier of 1 starts them 40
		// down, so the newest line sits at the bottom edge.
		int top = y + (int) ((getBaseYSize() - lines.size() * LINE_HEIGHT) * yMult);
		for (int i = 0; i < lines.size(); i++) {
			int width = mc.font.stringWidth(lines.get(i));
			int lineX = x + (int) ((getBaseXSize() - width) * xMult);
			int lineY = top + i * LINE_HEIGHT;
			// The backing reaches one unit past the text on each side and is one line tall, from
			// lineY - 1 to lineY + 9.
			gui.drawRect(lineX - 1, lineY - 1, lineX + width + 1, lineY + LINE_HEIGHT - 1, 0x80000000);
			gui.drawStringShadow(mc.font, lines.get(i), lineX, lineY, 0xFFFFFF);
		}
	}
}
