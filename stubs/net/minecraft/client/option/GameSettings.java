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
