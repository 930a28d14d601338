/*
 * Drives all client audio through a single paulscode SoundSystem held in static fields and guarded
 * by one static lock shared by every instance. The library is created lazily by init or
 * updateOptions, and every play path checks that it exists before use. Background music and cave
 * ambience share the BG_MUSIC source and are scheduled by two tick countdowns in tick; positioned
 * music uses the separate STREAMING source. One-shot sounds get rotating source names, and EVENT
 * entries resolve by name into further entries, recursing until a FILE entry is played.
 */
package net.minecraft.client.sound;

import com.mojang.logging.LogUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.betterthanadventure.sound.LibraryLWJGL3OpenAL;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.toasts.MusicToast;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.codecs.CodecWav;

public class SoundEngine {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Null until loadLibrary succeeds, and reset to null by destroy.
     */
    @Nullable
    private static SoundSystem soundSystem;
    /**
     * Reentrant because locked methods call other locked methods, for example init into
     * loadLibrary and playSound into playSoundWithID.
     */
    private static final Lock lock = new ReentrantLock();
    /**
     * Set even when creating the SoundSystem fails, so isLoaded also checks soundSystem for null.
     */
    private static boolean loaded = false;

    public static final String BG_MUSIC = "BgMusic";
    public static final String STREAMING = "Streaming";

    /**
     * Upper bound of the random ambience delay, and also the fixed amount added after each
     * ambience sound plays.
     */
    private final int AMBIENCE_TICKS = 6000;

    /**
     * Cycles through 0-255, so source names run sound_1 up to sound_255, then sound_0, and after
     * that are reused.
     */
    private int idCounter = 0;
    private final Random random = new Random();
    private Minecraft mc;
    public int ticksBeforeMusic;
    public int ticksBeforeAmbience;

    private boolean muted = false;

    public void resetMusicTicks() {
        // Random.nextInt rejects a bound of 0, so a zero interval is handled by setting the
        // countdown to 0 directly.
        ticksBeforeMusic = GameSettings.MUSIC_FREQUENCY.value.interval == 0 ? 0 : random.nextInt(GameSettings.MUSIC_FREQUENCY.value.interval);
    }

    public void resetAmbienceTicks() {
        ticksBeforeAmbience = random.nextInt(AMBIENCE_TICKS);
    }

    public void destroy() {
        try {
            lock.lock();

            // Calling destroy again, or before loading, does nothing.
            if(this.isLoaded()) {
                soundSystem.cleanup();
                loaded = false;
                soundSystem = null;
            }
        } finally {
            lock.unlock();
        }
    }

    public void setMuted(boolean muted) {
        try {
            lock.lock();

            // When the library is not loaded the call returns before storing the flag, so the mute
            // state stays as it was.
            if(!this.isLoaded()) return;

            this.muted = muted;

            if(this.muted) {
                soundSystem.setVolume(BG_MUSIC, 0.0F);
            } else {
                soundSystem.setVolume(BG_MUSIC, SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC));
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Places the listener at the player's interpolated head position, facing along the player's
     * yaw; pitch is ignored and up is always +Y.
     */
    public void updateListener(Mob player, float partialTick) {
        try {
            lock.lock();
            if(!this.canPlaySounds()) return;

            if(player != null) {
                float yRot = MathHelper.lerp(player.yRotO, player.yRot, partialTick);
                double playerX = MathHelper.lerp(player.xo, player.x, partialTick);
                double playerY = MathHelper.lerp(player.yo, player.y, partialTick);
                double playerZ = MathHelper.lerp(player.zo, player.z, partialTick);

                // Worked example: yRot 0 gives an angle of -180 degrees, cos -1 and sin 0, so the
                // look vector is (0, 0, 1), facing +Z.
                float yCos = MathHelper.cos(MathHelper.toRadians(-yRot - 180.0F));
                float ySin = MathHelper.sin(MathHelper.toRadians(-yRot - 180.0F));

                float lookX = -ySin;
                float lookY = 0.0F;
                float lookZ = -yCos;

                float upX = 0.0F;
                float upY = 1.0F;
                float upZ = 0.0F;

                soundSystem.setListenerPosition((float) playerX, (float) playerY + player.getHeadHeight(), (float) playerZ);
                soundSystem.setListenerOrientation(lookX, lookY, lookZ, upX, upY, upZ);
            }
        } finally {
            lock.unlock();
        }
    }

    public void init() {
        try {
            lock.lock();
            this.resetMusicTicks();

            // The library is loaded only if some sound category is enabled; otherwise loading
            // waits for updateOptions.
            if(!this.isLoaded() && SoundCategoryHelper.isAnyEnabled()) {
                this.loadLibrary();
            }

            // mc is needed later by the tick helpers and by subtitle reporting, so sounds played
            // before init cannot report subtitles.
            mc = Minecraft.getMinecraft();
        } finally {
            lock.unlock();
        }
    }

    public void updateOptions() {
        try {
            lock.lock();
            // Unlike init, this loads the library whatever the category settings, and a failed
            // load is attempted again on each call.
            if(!this.isLoaded()) {
                this.loadLibrary();
            }

            if(soundSystem != null && loaded) {
                // At zero music volume the current track is stopped outright; otherwise the new
                // volume is applied to it.
                if(SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC) == 0.0F) {
                    soundSystem.stop(BG_MUSIC);
                } else {
                    soundSystem.setVolume(BG_MUSIC, SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC));
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Starts a track picked at random from all selected soundtracks, regardless of the player's
     * position; the countdowns are left untouched.
     */
    public void playTitleScreenMusic() {
        try {
            lock.lock();

            if(!this.isLoaded() || SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC) == 0.0F) {
                return;
            }

            if(soundSystem.playing(BG_MUSIC) || soundSystem.playing(STREAMING)) {
                return;
            }
            @Nullable SoundEvent event = this.getMusicTrack();

            if(event != null) {
                @Nullable SoundEntry entry = event.getRandomEntry();

                if(entry != null) {
                    this.playBackgroundSound(entry);
                }

                return;
            }
        } catch(Exception e) {
            LOGGER.error("Unexpected exception while ticking sound engine!", e);
        } finally {
            lock.unlock();
        }
    }

    public void tick() {
        try {
            lock.lock();
            if(!this.isLoaded() || SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC) == 0.0F) {
                return;
            }

            // While either music source is playing, both countdowns are frozen, since the helpers
            // below are skipped.
            if(soundSystem.playing(BG_MUSIC) || soundSystem.playing(STREAMING)) {
                return;
            }
            // Ambience is ticked first; both helpers play through the same BG_MUSIC source.
            this.tickCaveAmbience();
            this.tickBackgroundMusic();
        } catch(Exception e) {
            LOGGER.error("Unexpected exception while ticking sound engine!", e);
        } finally {
            lock.unlock();
        }
    }

    private void tickBackgroundMusic() {
        if(mc == null || mc.thePlayer == null) return;

        // The countdown runs down by one per tick and music starts on the first tick it is already
        // 0.
        if(ticksBeforeMusic > 0) {
            --ticksBeforeMusic;
            return;
        }

        @Nullable MusicCategory category = MusicCategoryManager.resolve(mc.thePlayer);

        // With no matching category, or no track or entry below, the countdown stays at 0 and the
        // lookup is retried every tick.
        if(category == null) return;

        @Nullable SoundEvent event = this.getMusicTrackFromCategory(category);
        if(event == null) return;

        @Nullable SoundEntry entry = event.getRandomEntry();
        if(entry == null) return;

        this.resetMusicTicks();
        // The next delay is random in [0, interval) plus interval, e.g. an interval of 12000 gives
        // 12000 to 23999 ticks.
        ticksBeforeMusic += GameSettings.MUSIC_FREQUENCY.value.interval;
        this.playBackgroundSound(entry);

        if(GameSettings.MUSIC_TOASTS.value && entry.title != null) {
            mc.guiToasts.addToast(new MusicToast(entry.title, entry.author));
        }
    }

    private void tickCaveAmbience() {
        if(mc == null || mc.thePlayer == null) return;

        // Ambience only counts down while the player is out of sight of the sky; above ground the
        // countdown pauses.
        if(mc.thePlayer.world.canBlockSeeTheSky(MathHelper.floor(mc.thePlayer.x), MathHelper.floor(mc.thePlayer.y), MathHelper.floor(mc.thePlayer.z))) {
            return;
        }

        if(ticksBeforeAmbience > 0) {
            --ticksBeforeAmbience;
            return;
        }

        @Nullable SoundEvent event = SoundRepository.SOUNDS.getSoundEvent("ambient.cave");
        if(event == null) return;

        @Nullable SoundEntry entry = event.getRandomEntry();
        if(entry == null) return;

        this.resetAmbienceTicks();
        // The next ambience delay falls in [6000, 12000) ticks.
        ticksBeforeAmbience += AMBIENCE_TICKS;
        this.playBackgroundSound(entry);
    }

    /**
     * Callers must already hold the lock and have checked isLoaded, since soundSystem is
     * dereferenced without a null check.
     */
    private void playBackgroundSound(SoundEntry entry) {
        soundSystem.backgroundMusic(BG_MUSIC, entry.getURL(), entry.name, false);
        soundSystem.setPitch(BG_MUSIC, entry.pitch);
        // The entry's own volume scales the music-category volume; the mute flag is not checked
        // here.
        soundSystem.setVolume(BG_MUSIC, SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC) * entry.volume);
        soundSystem.play(BG_MUSIC);
    }

    @Nullable
    public SoundEvent getMusicTrack() {
        // Takes one random event from each selected soundtrack, then picks uniformly among the
        // soundtracks that returned one.
        List<SoundEvent> eligible = new ArrayList<>();

        for(Soundtrack soundtrack : GameSettings.SELECTED_SOUNDTRACK.value.soundtracks) {
            SoundEvent event = SoundRepository.SOUNDS.getRandomSoundFromCategory(soundtrack.getPath());

            if(event != null) {
                eligible.add(event);
            }
        }

        if(eligible.size() == 0) {
            return null;
        }

        return eligible.get(random.nextInt(eligible.size()));
    }

    @Nullable
    public SoundEvent getMusicTrackFromCategory(MusicCategory category) {
        List<SoundEvent> eligible = new ArrayList<>();

        for(Soundtrack soundtrack : GameSettings.SELECTED_SOUNDTRACK.value.soundtracks) {
            // Unlike getMusicTrack, each soundtrack maps the category to one specific event path
            // rather than a random pick.
            SoundEvent event = SoundRepository.SOUNDS.getSoundEvent(soundtrack.getSoundEventPath(category));

            if(event != null) {
                eligible.add(event);
            }
        }

        if(eligible.size() == 0) {
            return null;
        }

        return eligible.get(random.nextInt(eligible.size()));
    }

    public void playSound(String name, SoundCategory category, float volume, float pitch) {
        this.playSound(SoundRepository.SOUNDS.getSoundEntry(name), category, volume, pitch);
    }

    public void playSound(SoundEntry entry, SoundCategory category, float volume, float pitch) {
        try {
            lock.lock();
            // Each call takes a fresh source name so overlapping sounds do not replace one another
            // until the 256 names wrap.
            idCounter = (idCounter + 1) % 256;
            String soundName = "sound_" + idCounter;
            this.playSoundWithID(entry, category, volume, pitch, soundName);
        } finally {
            lock.unlock();
        }
    }

    public void playSoundAt(String name, SoundCategory category, float x, float y, float z, float volume, float pitch) {
        this.playSoundAt(SoundRepository.SOUNDS.getSoundEntry(name), category, x, y, z, volume, pitch);
    }

    public void playSoundAt(SoundEntry entry, SoundCategory category, float x, float y, float z, float volume, float pitch) {
        try {
            lock.lock();
            idCounter = (idCounter + 1) % 256;
            String soundName = "sound_" + idCounter;
            this.playSoundWithIdAtPos(entry, category, x, y, z, volume, pitch, soundName);
        } finally {
            lock.unlock();
        }
    }

    public void playSoundWithID(String name, SoundCategory category, float volume, float pitch, String soundID) {
        this.playSoundWithID(name, category, volume, pitch, soundID, true);
    }

    private void playSoundWithID(String name, SoundCategory category, float volume, float pitch, String soundID, boolean allowSubtitle) {
        this.playSoundWithID(SoundRepository.SOUNDS.getSoundEntry(name), category, volume, pitch, soundID, allowSubtitle);
    }

    public void playSoundWithID(SoundEntry entry, SoundCategory category, float volume, float pitch, String soundID) {
        this.playSoundWithID(entry, category, volume, pitch, soundID, true);
    }

    private void playSoundWithID(SoundEntry entry, SoundCategory category, float volume, float pitch, String soundID, boolean allowSubtitle) {
        try {
            lock.lock();

            // A name that resolves to no entry is ignored silently, with no subtitle.
            if(entry == null) return;

            if(this.canPlaySounds()) {
                if(entry.type == SoundEntry.Type.FILE) {
                    URL url = entry.getURL();
                    if(url != null) {
                        // Non-positional sources are created at the origin with attenuation model
                        // 0 and distance 0.
                        if(entry.shouldStream) {
                            soundSystem.newStreamingSource(false, soundID, url, entry.name, false, 0.0F, 0.0F, 0.0F, 0, 0.0F);
                        } else {
                            soundSystem.newSource(false, soundID, url, entry.name, false, 0.0F, 0.0F, 0.0F, 0, 0.0F);
                        }

                        // The volume is capped at 1 and then quartered, e.g. volume 2 with a
                        // category volume of 0.5 and entry volume 1 plays at 1 * 0.25 * 0.5 =
                        // 0.125.
                        if(volume > 1.0F) {
                            volume = 1.0F;
                        }

                        volume *= 0.25F;

                        soundSystem.setPitch(soundID, pitch * entry.pitch);
                        soundSystem.setVolume(soundID, volume * SoundCategoryHelper.getEffectiveVolume(category) * entry.volume);
                        soundSystem.play(soundID);
                    }
                } else if(entry.type == SoundEntry.Type.EVENT) {
                    // The nested lookup receives the combined volume and pitch and has subtitles
                    // disabled, so only the outer entry reports a subtitle.
                    this.playSoundWithID(entry.name, category, volume * entry.volume, pitch * entry.pitch, soundID, false);
                }
            }

            // This sits outside the canPlaySounds check, so subtitles still appear while sound is
            // muted or disabled.
            if(allowSubtitle && entry.parent.hasSubtitle()) {
                mc.subtitleTracker.heardSound(entry.parent, 0.0D, 0.0D, 0.0D);
            }
        } catch(Exception e) {
            LOGGER.error("Unexpected exception while playing sound '{}'!", entry, e);
        } finally {
            lock.unlock();
        }
    }

    public void playSoundWithIdAtPos(String name, SoundCategory category, float x, float y, float z, float volume, float pitch, String soundID) {
        this.playSoundWithIdAtPos(name, category, x, y, z, volume, pitch, soundID, true);
    }

    private void playSoundWithIdAtPos(String name, SoundCategory category, float x, float y, float z, float volume, float pitch, String soundID, boolean allowSubtitle) {
        this.playSoundWithIdAtPos(SoundRepository.SOUNDS.getSoundEntry(name), category, x, y, z, volume, pitch, soundID, allowSubtitle);
    }

    public void playSoundWithIdAtPos(SoundEntry entry, SoundCategory category, float x, float y, float z, float volume, float pitch, String soundID) {
        this.playSoundWithIdAtPos(entry, category, x, y, z, volume, pitch, soundID, true);
    }

    private void playSoundWithIdAtPos(SoundEntry entry, SoundCategory category, float x, float y, float z, float volume, float pitch, String soundID, boolean allowSubtitle) {
        try {
            lock.lock();
            if(entry == null) return;

            // Volumes above 1 widen the audible range instead of getting louder, e.g. distance 16
            // at volume 2 becomes 32.
            float soundDistance = entry.attenuationDistance;

            if(volume > 1.0F) {
                soundDistance *= volume;
            }

            // Sounds beyond that range from the camera are dropped before any source is created,
            // and they show no subtitle either.
            if(mc.activeCamera.distanceToSqr(x, y, z) > soundDistance * soundDistance) return;

            if(this.canPlaySounds()) {
                if(entry.type == SoundEntry.Type.FILE) {
                    URL url = entry.getURL();
                    if(url != null) {
                        if(entry.shouldStream) {
                            // The first argument marks loud sounds as priority sources;
                            // attenuation model 2 with soundDistance sets the fall-off range.
                            soundSystem.newStreamingSource(volume > 1.0F, soundID, url, entry.name, false, x, y, z, 2, soundDistance);
                        } else {
                            soundSystem.newSource(volume > 1.0F, soundID, url, entry.name, false, x, y, z, 2, soundDistance);
                        }

                        // Volume is capped here without the quartering used for non-positional
                        // sounds.
                        if(volume > 1.0F) {
                            volume = 1.0F;
                        }

                        soundSystem.setPitch(soundID, pitch * entry.pitch);
                        soundSystem.setVolume(soundID, volume * SoundCategoryHelper.getEffectiveVolume(category) * entry.volume);
                        soundSystem.play(soundID);
                    }
                } else if(entry.type == SoundEntry.Type.EVENT) {
                    this.playSoundWithIdAtPos(entry.name, category, x, y, z, volume * entry.volume, pitch * entry.pitch, soundID, false);
                }
            }

            if(allowSubtitle && entry.parent.hasSubtitle()) {
                mc.subtitleTracker.heardSound(entry.parent, x, y, z);
            }
        } catch(Exception e) {
            LOGGER.error("Unexpected exception while playing sound '{}' at {} {} {}!", entry, x, y, z, e);
        } finally {
            lock.unlock();
        }
    }

    public void playMusic(String name, float x, float y, float z, float volume, float pitch) {
        this.playMusic(SoundRepository.SOUNDS.getSoundEntry(name), x, y, z, volume, pitch);
    }

    public void playMusic(SoundEntry entry, float x, float y, float z, float volume, float pitch) {
        try {
            lock.lock();
            if(!this.canPlaySounds()) return;

            // The current stream stops even when the new entry is null or silent, so passing such
            // an entry stops positioned music.
            if(soundSystem.playing(STREAMING)) {
                soundSystem.stop(STREAMING);
            }
            if(entry == null) return;
            // The negated form also rejects NaN volumes.
            if(!(volume > 0.0F)) return;

            // Starting positioned music also stops any background music or ambience.
            if(soundSystem.playing(BG_MUSIC)) {
                soundSystem.stop(BG_MUSIC);
            }

            if(entry.type == SoundEntry.Type.FILE) {
                URL url = entry.getURL();
                if(url == null) return;

                soundSystem.newStreamingSource(true, STREAMING, url, entry.name, false, x, y, z, 2, entry.attenuationDistance);
                soundSystem.setPitch(STREAMING, pitch * entry.pitch);
                // This volume uses the master setting rather than a sound category's effective
                // volume.
                soundSystem.setVolume(STREAMING, volume * entry.volume * GameSettings.MASTER_VOLUME.value);
                soundSystem.play(STREAMING);
            } else if(entry.type == SoundEntry.Type.EVENT) {
                // Unlike the sound paths, the nested lookup gets the original volume and pitch,
                // not multiplied by this entry's values.
                this.playMusic(entry.name, x, y, z, volume, pitch);
            }
        } catch(Exception e) {
            LOGGER.error("Unexpected exception while playing music '{}' at {} {} {}!", entry, x, y, z, e);
        } finally {
            lock.unlock();
        }
    }

    public void stopMusic() {
        try {
            lock.lock();
            if(!this.isLoaded()) return;

            soundSystem.stop(BG_MUSIC);
            soundSystem.stop(STREAMING);
        } finally {
            lock.unlock();
        }
    }

    private void loadLibrary() {
        try {
            lock.lock();

            try {
                // Every category volume is recorded before the options are saved and the library
                // is set up, then written back once the SoundSystem exists and saved again.
                float[] volumeStore = new float[SoundCategory.values().length];

                for(int i = 0; i < SoundCategory.values().length; ++i) {
                    volumeStore[i] = SoundCategoryHelper.getVolume(SoundCategory.values()[i]);
                }

                GameSettings.saveOptions();

                // Registers the OpenAL library and the codecs for the ogg, mus and wav extensions
                // before SoundSystem is constructed.
                SoundSystemConfig.addLibrary(LibraryLWJGL3OpenAL.class);

                SoundSystemConfig.setCodec("ogg", CodecJOrbis.class);
                SoundSystemConfig.setCodec("mus", CodecMus.class);
                SoundSystemConfig.setCodec("wav", CodecWav.class);

                soundSystem = new SoundSystem();

                for(int i = 0; i < SoundCategory.values().length; ++i) {
                    SoundCategoryHelper.setVolume(SoundCategory.values()[i], volumeStore[i]);
                }

                GameSettings.saveOptions();
            } catch(Throwable throwable) {
                // Any failure is logged and swallowed; soundSystem then stays null, so isLoaded
                // remains false.
                LOGGER.error("Error linking with the LibraryJavaSound plug-in", throwable);
            }

            loaded = true;
        } finally {
            lock.unlock();
        }
    }

    private boolean isLoaded() {
        return loaded && soundSystem != null;
    }

    private boolean canPlaySounds() {
        // Playing needs the library loaded, the engine not muted, and at least one category
        // enabled.
        return this.isLoaded() && !muted && SoundCategoryHelper.isAnyEnabled();
    }

    @Nullable
    public static SoundSystem getSoundSystem() {
        // Null before the library is loaded and after destroy.
        return soundSystem;
    }
}
