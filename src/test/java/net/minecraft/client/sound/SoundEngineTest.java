package net.minecraft.client.sound;

import static org.junit.jupiter.api.Assertions.*;

import net.betterthanadventure.sound.LibraryLWJGL3OpenAL;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import paulscode.sound.SoundSystem;

/**
 * Checks SoundEngine against the SoundSystem it creates, whose library, sources and listener the
 * tests read back. The tests cover loading and unloading, mute and music volume, listener
 * placement, volume and subtitles for named sounds, range limits for positional sounds, the music
 * and cave-ambience timers, and how the music category is chosen. Each test starts from a fresh
 * world, player, client and engine, and the engine is destroyed after each one.
 */
class SoundEngineTest {
	private Minecraft mc;
	private Player player;
	private SoundEngine engine;

	@BeforeEach
	void start() {
		World world = Start.createWorld(1L);
		player = world.players.get(0);
		mc = new Minecraft();
		mc.thePlayer = player;
		mc.activeCamera = new EntityCamera(player);
		GameSettings.MASTER_VOLUME.value = 1.0F;
		SoundCategoryHelper.setVolume(SoundCategory.MUSIC, 1.0F);
		engine = new SoundEngine();
		engine.init();
	}

	@AfterEach
	void stop() {
		engine.destroy();
	}

	/**
	 * Returns the named source from the current SoundSystem, or null if no source of that name
	 * exists.
	 */
	private SoundSystem.Source source(String name) {
		return SoundEngine.getSoundSystem().sources.get(name);
	}

	@Test
	void initLoadsTheLibraryAndDestroyUnloadsIt() {
		SoundSystem system = SoundEngine.getSoundSystem();
		assertEquals(LibraryLWJGL3OpenAL.class, system.library);
		// destroy cleans up the system and clears the static reference, and updateOptions then
		// creates a new system.
		engine.destroy();
		assertTrue(system.cleanedUp);
		assertNull(SoundEngine.getSoundSystem());
		engine.updateOptions();
		assertNotNull(SoundEngine.getSoundSystem());
	}

	@Test
	void muteAndMusicVolumeOptionsReachTheBackgroundMusic() {
		engine.playTitleScreenMusic();
		assertTrue(SoundEngine.getSoundSystem().playing(SoundEngine.BG_MUSIC));
		// Muting drops the background music's volume to 0, and unmuting sets it back to 1.
		engine.setMuted(true);
		assertEquals(0.0F, source(SoundEngine.BG_MUSIC).volume);
		engine.setMuted(false);
		assertEquals(1.0F, source(SoundEngine.BG_MUSIC).volume);
		// With the music category at 0, updateOptions stops the background music.
		SoundCategoryHelper.setVolume(SoundCategory.MUSIC, 0.0F);
		engine.updateOptions();
		assertFalse(SoundEngine.getSoundSystem().playing(SoundEngine.BG_MUSIC));
	}

	@Test
	void listenerFollowsThePlayersEyesAndFacing() {
		player.setPos(2, 70, -3);
		player.yRot = 0.0F;
		player.tick();
		engine.updateListener(player, 0.5F);
		SoundSystem system = SoundEngine.getSoundSystem();
		// The listener sits at the player's x and z and 1.62 above y 70; yRot 0 gives a look
		// vector of (0, 0, 1) and an up vector of (0, 1, 0).
		assertArrayEquals(new float[]{2.0F, 71.62F, -3.0F}, system.listenerPosition, 1e-4F);
		assertArrayEquals(new float[]{0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F}, system.listenerOrientation, 1e-4F);
	}

	@Test
	void namedSoundPlaysQuarteredInItsCategoryAndRecordsItsSubtitle() {
		SoundEvent event = new SoundEvent("test.bell", "subtitle.test.bell");
		SoundEntry entry = new SoundEntry(event, SoundEntry.Type.FILE, "ambient/cave/cave1.wav");
		entry.volume = 0.5F;
		event.entries.add(entry);
		SoundRepository.SOUNDS.register(event);
		GameSettings.MASTER_VOLUME.value = 0.5F;
		engine.playSound("test.bell", SoundCategory.WORLD_SOUNDS, 2.0F, 1.5F);
		// Sources are named sound_1, sound_2 and so on in the order of play calls.
		SoundSystem.Source played = source("sound_1");
		assertTrue(played.playing);
		// The expected volume is 0.25 × 0.5 × 0.5, where the entry volume and the master volume
		// are each 0.5.
		assertEquals(0.25F * 0.5F * 0.5F, played.volume, 1e-6F);
		assertEquals(1.5F, played.pitch);
		engine.setMuted(true);
		engine.playSound("test.bell", SoundCategory.WORLD_SOUNDS, 1.0F, 1.0F);
		// While muted, no source is created for the second play.
		assertNull(source("sound_2"));
		// Both plays record a subtitle, including the muted one, so two are heard.
		assertEquals(2, mc.subtitleTracker.heard.size());
	}

	@Test
	void positionalSoundsBeyondTheirRangeAreDroppedAndLoudOnesCarryFurther() {
		player.setPos(0, 64, 0);
		// At 20 blocks and volume 1 the sound is dropped, yet its name is used up, because the
		// next play creates sound_2.
		engine.playSoundAt("ambient.cave", SoundCategory.WORLD_SOUNDS, 0, 65.62F, 20, 1.0F, 1.0F);
		assertNull(source("sound_1"));
		engine.playSoundAt("ambient.cave", SoundCategory.WORLD_SOUNDS, 0, 65.62F, 20, 2.0F, 1.0F);
		// At volume 2 the sound plays, with a range distance of 32 and a volume of 1.0.
		assertEquals(32.0F, source("sound_2").distance);
		assertEquals(1.0F, source("sound_2").volume);
	}

	@Test
	void musicTimerPicksTheCategorysTrackAndShowsTheToast() {
		// With the timer at 1, the first tick plays nothing and the second starts the overworld
		// track and shows the "Overworld" toast.
		engine.ticksBeforeMusic = 1;
		engine.tick();
		assertFalse(SoundEngine.getSoundSystem().playing(SoundEngine.BG_MUSIC));
		engine.tick();
		assertEquals("music/default/overworld.wav", source(SoundEngine.BG_MUSIC).identifier);
		assertEquals("Overworld", mc.guiToasts.toasts.get(0).title);
		int interval = GameSettings.MUSIC_FREQUENCY.value.interval;
		// After the track starts, the timer is reset to a value from interval up to but not
		// including 2 × interval.
		assertTrue(engine.ticksBeforeMusic >= interval && engine.ticksBeforeMusic < 2 * interval);
		int left = engine.ticksBeforeMusic;
		engine.tick();
		// A tick while the music plays leaves the timer unchanged.
		assertEquals(left, engine.ticksBeforeMusic);
	}

	@Test
	void caveAmbienceCountsDownOnlyOutOfSight() {
		engine.ticksBeforeMusic = 100;
		engine.ticksBeforeAmbience = 1;
		// Under open sky the ambience timer does not count down, so it stays at 1.
		engine.tick();
		assertEquals(1, engine.ticksBeforeAmbience);
		// Stone over the player hides the sky, so the countdown resumes and the cave sound plays
		// on the background channel.
		mc.thePlayer.world.setBlockType(new TilePos(0, 80, 2), Blocks.STONE);
		engine.tick();
		engine.tick();
		assertEquals("ambient/cave/cave1.wav", source(SoundEngine.BG_MUSIC).identifier);
		// After the cave sound plays, the timer is reset to at least 6000.
		assertTrue(engine.ticksBeforeAmbience >= 6000);
	}

	@Test
	void musicCategoryFollowsSkyAndDepth() {
		World world = player.world;
		// Open sky gives OVERWORLD; under the stone at y 70 no category is chosen, and at y 40 the
		// category is UNDERGROUND.
		assertEquals(MusicCategory.OVERWORLD, MusicCategoryManager.resolve(player));
		world.setBlockType(new TilePos(0, 80, 2), Blocks.STONE);
		player.setPos(0.5, 70, 2.5);
		assertNull(MusicCategoryManager.resolve(player));
		player.setPos(0.5, 40, 2.5);
		assertEquals(MusicCategory.UNDERGROUND, MusicCategoryManager.resolve(player));
	}
}
