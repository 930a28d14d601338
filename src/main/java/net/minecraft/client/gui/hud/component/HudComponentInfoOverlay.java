/*
 * Builds the info overlay's lines from the options that are turned on, in a fixed order, using the
 * player, the world and the client. It then draws them as one block in a 160 by 80 box. The
 * block's vertical place and each line's horizontal place come from the alignment multipliers
 * applied to the spare room in the box. The preview draws three fixed lines the same way.
 */
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.weather.Weather;

import org.jetbrains.annotations.NotNull;

/**
 * The overlay of facts that the options pick: version, frame rate, position, facing, time, season, weather and
 * biome, one per line, placed in the box by the alignment options. It gives way to the debug screen.
 */
public class HudComponentInfoOverlay extends HudComponentMovable {
	/**
	 * The box is LINES lines of LINE_HEIGHT each, 80 units high.
	 */
	private static final int LINE_HEIGHT = 10, LINES = 8;

	public HudComponentInfoOverlay(@NotNull String key, @NotNull Layout layout) {
		super(key, 160, LINES * LINE_HEIGHT, layout);
	}

	@Override
	public boolean isVisible() {
		// The overlay yields to the debug screen and needs both a player and a world, since
		// getLines reads both.
		return GameSettings.IMMERSIVE_MODE.drawOverlays() && !GameSettings.SHOW_DEBUG_SCREEN.value && mc.thePlayer != null && mc.currentWorld != null;
	}

	public @NotNull List<String> getLines() {
		I18n i18n = I18n.getInstance();
		List<String> lines = new ArrayList<>();
		// The tile position feeds both the coordinate line and the biome lookup.
		TilePos pos = new TilePos(mc.thePlayer);
		if (GameSettings.VERSION_IN_OVERLAY.value) lines.add("Version " + Minecraft.VERSION);
		// The frame rate line is added only when lineDebug has text, so no blank line appears.
		if (GameSettings.FPS_IN_OVERLAY.value && !mc.lineDebug.isEmpty()) lines.add(mc.lineDebug);
		if (GameSettings.COORDS_IN_OVERLAY.value) lines.add("X: " + pos.x + " Y: " + pos.y + " Z: " + pos.z);
		if (GameSettings.DIRECTION_IN_OVERLAY.value) lines.add(i18n.translateKey(HudIngame.getFacingDirection(mc.thePlayer).translationKey));
		if (GameSettings.TIME_IN_OVERLAY.value) lines.add(HudIngame.getTimeString(mc));
		// Season, weather and biome are each left out when null, even with their option on.
		Season season = mc.currentWorld.getSeasonManager().getCurrentSeason();
		if (GameSettings.SEASON_IN_OVERLAY.value && season != null) lines.add(season.getTranslatedName());
		Weather weather = mc.currentWorld.getCurrentWeather();
		if (GameSettings.WEATHER_IN_OVERLAY.value && weather != null) lines.add(i18n.translateKey(weather.getNameLanguageKey()));
		Biome biome = mc.currentWorld.getBlockBiome(pos);
		if (GameSettings.BIOME_IN_OVERLAY.value && biome != null) lines.add(biome.toString());
		return lines;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, getLines());
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		// Three fixed lines, so the editor preview shows the alignment at work.
		draw(gui, layout, xSizeScreen, ySizeScreen, List.of("Version " + Minecraft.VERSION, "X: 0 Y: 64 Z: 0", "6:00"));
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, @NotNull List<String> lines) {
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);
		float xMult = GameSettings.HORIZONTAL_INFO_TEXT_ALIGNMENT.value.multiplier;
		float yMult = GameSettings.VERTICAL_INFO_TEXT_ALIGNMENT.value.multiplier;
		// The spare height times the multiplier places the block: three lines in the 80-high box
		// leave 50 spare, and a multiplier of 0.5 starts them 25 down. More than eight lines make
		// the spare height negative, so the block starts above the box.
		int top = y + MathHelper.floor((getBaseYSize() - lines.size() * LINE_HEIGHT) * yMult);
		for (int i = 0; i < lines.size(); i++) {
			int width = mc.font.stringWidth(lines.get(i));
			// Each line is placed on its own: a 40-wide line in the 160 box at a multiplier of 1
			// starts 120 to the right.
			gui.drawStringShadow(mc.font, lines.get(i), x + (int) ((getBaseXSize() - width) * xMult), top + i * LINE_HEIGHT, 0xFFFFFF);
		}
	}
}
