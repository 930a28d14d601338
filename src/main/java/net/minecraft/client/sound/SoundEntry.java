package net.minecraft.client.sound;

import java.net.URL;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One way a sound event can sound. A FILE entry names a sound file under {@code /assets/minecraft/sounds/}; an
 * EVENT entry names another sound event, whose volume and pitch it scales.
 */
public class SoundEntry {
    public enum Type {
        FILE,
        EVENT
    }

    public final SoundEvent parent;
    public final Type type;
    public final String name;
    public float volume = 1.0F;
    public float pitch = 1.0F;
    public int weight = 1;
    public float attenuationDistance = 16.0F;
    public boolean shouldStream = false;
    @Nullable
    public String title;
    @Nullable
    public String author;

    public SoundEntry(@NotNull SoundEvent parent, @NotNull Type type, @NotNull String name) {
        this.parent = parent;
        this.type = type;
        this.name = name;
    }

    /**
     * The sound file of a FILE entry, or null when it is missing or the entry names an event.
     */
    @Nullable
    public URL getURL() {
        return type == Type.FILE ? SoundEntry.class.getResource("/assets/minecraft/sounds/" + name) : null;
    }

    @Override
    public String toString() {
        return parent.path + " -> " + name;
    }
}
