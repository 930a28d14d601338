// Stand-in for the game engine: the client settings. Each option holds its value in memory; saving writes nothing.
package net.minecraft.client.option;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.sound.Soundtrack;
import net.minecraft.core.sound.SoundCategory;

public class GameSettings {
	/** How long the music waits between tracks, in ticks; 0 plays the next track at once. */
	public enum MusicFrequency {
		CONSTANT(0), FREQUENT(6000), NORMAL(12000), RARE(24000);

		public final int interval;

		MusicFrequency(int interval) { this.interval = interval; }
	}

	/** The soundtracks that music is picked from. */
	public static class SoundtrackSelection {
		public final List<Soundtrack> soundtracks;

		public SoundtrackSelection(List<Soundtrack> soundtracks) { this.soundtracks = soundtracks; }
	}

	// HUD, overlay and chat settings.
	public static final Option<Boolean> FOOD_HEALTH_REGEN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> FORCE_ONSCREEN_KEYBOARD = new Option<>(false);
	public static final Option<Boolean> HIDE_DYNAMIC_TOOLTIP = new Option<>(false);
	public static final Option<Boolean> HIDE_FIRE_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_HEALTH_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_HELD_ITEM_COUNT = new Option<>(false);
	public static final Option<Boolean> HIDE_OXYGEN_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_VEHICLE_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_ACID_BAR = new Option<>(false);
	public static final Option<Boolean> SHOW_DEBUG_SCREEN = new Option<>(false);
	public static final Option<Boolean> SHOW_PLAYER_LIST = new Option<>(false);
	public static final Option<Boolean> VERTICAL_HOT_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_HEALTH_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_VEHICLE_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_OXYGEN_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_FIRE_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_ACID_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_HELD_ITEM_COUNT = new Option<>(false);
	public static final Option<Boolean> FLIP_HEALTH_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_VEHICLE_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_OXYGEN_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_FIRE_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_ACID_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_HELD_ITEM_COUNT = new Option<>(false);
	public static final Option<Boolean> FLIP_HELMET_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_CHESTPLATE_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_LEGGINGS_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_BOOTS_BAR = new Option<>(false);
	public static final Option<Boolean> DEVELOPER_MODE = new Option<>(false);
	public static final Option<Boolean> SEASON_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> WEATHER_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> BIOME_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> VIGNETTE = new Option<>(true);
	public static final Option<Boolean> SUBTITLES = new Option<>(true);
	public static final Option<Boolean> VERSION_IN_OVERLAY = new Option<>(true);
	public static final Option<Boolean> FPS_IN_OVERLAY = new Option<>(true);
	public static final Option<Boolean> COORDS_IN_OVERLAY = new Option<>(true);
	public static final Option<Boolean> DIRECTION_IN_OVERLAY = new Option<>(true);
	public static final Option<Boolean> TIME_IN_OVERLAY = new Option<>(true);
	public static final Option<Boolean> CUSTOM_TEXTURE_ANIMATIONS = new Option<>(true);
	public static final Option<net.minecraft.core.enums.ArmorHiddenState> HIDE_HELMET_BAR = new Option<>(net.minecraft.core.enums.ArmorHiddenState.WHEN_NOT_WEARING);
	public static final Option<net.minecraft.core.enums.ArmorHiddenState> HIDE_CHESTPLATE_BAR = new Option<>(net.minecraft.core.enums.ArmorHiddenState.WHEN_NOT_WEARING);
	public static final Option<net.minecraft.core.enums.ArmorHiddenState> HIDE_LEGGINGS_BAR = new Option<>(net.minecraft.core.enums.ArmorHiddenState.WHEN_NOT_WEARING);
	public static final Option<net.minecraft.core.enums.ArmorHiddenState> HIDE_BOOTS_BAR = new Option<>(net.minecraft.core.enums.ArmorHiddenState.WHEN_NOT_WEARING);
	public static final Option<net.minecraft.client.option.enums.HorizontalAlignment> HORIZONTAL_CHAT_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.HorizontalAlignment.LEFT);
	public static final Option<net.minecraft.client.option.enums.VerticalAlignment> VERTICAL_CHAT_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.VerticalAlignment.BOTTOM);
	public static final Option<net.minecraft.client.option.enums.HorizontalAlignment> HORIZONTAL_INFO_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.HorizontalAlignment.LEFT);
	public static final Option<net.minecraft.client.option.enums.VerticalAlignment> VERTICAL_INFO_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.VerticalAlignment.TOP);
	public static final Option<net.minecraft.client.option.enums.HorizontalAlignment> HORIZONTAL_LOG_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.HorizontalAlignment.RIGHT);
	public static final Option<net.minecraft.client.option.enums.VerticalAlignment> VERTICAL_LOG_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.VerticalAlignment.TOP);
	public static final Option<net.minecraft.client.option.enums.HorizontalAlignment> HORIZONTAL_SUBTITLE_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.HorizontalAlignment.RIGHT);
	public static final Option<net.minecraft.client.option.enums.VerticalAlignment> VERTICAL_SUBTITLE_TEXT_ALIGNMENT = new Option<>(net.minecraft.client.option.enums.VerticalAlignment.BOTTOM);
	public static final Option<net.minecraft.core.enums.ChatVisibility> chatVisibility = new Option<>(net.minecraft.core.enums.ChatVisibility.ALWAYS_SHOW);
	public static final OptionImmersiveMode IMMERSIVE_MODE = new OptionImmersiveMode();
	/** 0 for automatic. */
	public static final Option<Integer> GUI_SCALE = new Option<>(0);
	public static final Option<Integer> MIPMAP_LEVELS = new Option<>(0);
	/** 0 at the top centre, 1 held with its key, 2 at the top right. */
	public static final Option<Integer> PLAYER_LIST_POSITION = new Option<>(0);
	public static final Option<Integer> THIRD_PERSON_VIEW = new Option<>(0);
	public static final Option<net.minecraft.client.option.enums.TextureAnimation> TEXTURE_ANIMATIONS = new Option<>(net.minecraft.client.option.enums.TextureAnimation.NATIVE);
	public static final KeyBinding KEY_LOCK_ROTATION = new KeyBinding("key.lock_rotation", 0);
	public static final KeyBinding KEY_PLAYER_LIST = new KeyBinding("key.player_list", 15);
	public static final KeyBinding KEY_TOGGLE_INFO_OVERLAY = new KeyBinding("key.toggle_info_overlay", 0);
	public static final KeyBinding KEY_TOGGLE_TEXTURE_ATLAS = new KeyBinding("key.toggle_texture_atlas", 0);
	public static final KeyBinding KEY_CHAT = new KeyBinding("key.chat", org.lwjgl.input.Keyboard.KEY_T);
	public static final KeyBinding KEY_SHOW_CONSOLE = new KeyBinding("key.console", org.lwjgl.input.Keyboard.KEY_GRAVE);
	/** How strongly the picture is colour-graded, 0 for off; the heat haze's strength, 0 for off; distance fog. */
	public static final Option<Float> COLOR_CORRECTION = new Option<>(1.0F);
	public static final Option<Float> HEAT_HAZE = new Option<>(1.0F);
	public static final Option<Boolean> FOG = new Option<>(true);
	public enum ChunkProviderType { STATIC, DYNAMIC, THREADED }
	public static final Option<ChunkProviderType> CHUNK_PROVIDER = new Option<>(ChunkProviderType.DYNAMIC);
	/** In chunks of 16 blocks. */
	public static final Option<Integer> RENDER_DISTANCE = new Option<>(8);
	/** Whether water takes its biome's colour. */
	public static final Option<Boolean> BIOME_WATER = new Option<>(true);
	public static final Option<Integer> PARTICLES_CAP = new Option<>(4000);
	/** In chunks of 16 blocks. */
	public static final Option<Integer> PARTICLE_RENDER_DISTANCE = new Option<>(4);
	public static final Option<Boolean> FRUSTUM_CULLING = new Option<>(true);
	public static final Option<net.minecraft.client.option.enums.ParticlesQuality> PARTICLES_QUALITY = new Option<>(net.minecraft.client.option.enums.ParticlesQuality.ALL);
	public static final Option<Float> MASTER_VOLUME = new Option<>(1.0F);
	public static final Map<SoundCategory, Option<Float>> CATEGORY_VOLUMES = new EnumMap<>(SoundCategory.class);
	public static final Option<MusicFrequency> MUSIC_FREQUENCY = new Option<>(MusicFrequency.NORMAL);
	public static final Option<Boolean> MUSIC_TOASTS = new Option<>(true);
	public static final Option<SoundtrackSelection> SELECTED_SOUNDTRACK = new Option<>(new SoundtrackSelection(List.of(Soundtrack.DEFAULT)));

	static {
		for (SoundCategory category : SoundCategory.values()) CATEGORY_VOLUMES.put(category, new Option<>(1.0F));
	}

	public static void saveOptions() {
	}
}
