package net.minecraft.client.sound;

import org.jetbrains.annotations.NotNull;

/**
 * A set of music tracks. Its sound events live under its path, one per music category:
 * {@code music.<id>.<category namespace>}.
 */
public class Soundtrack {
    public static final Soundtrack DEFAULT = new Soundtrack("default");

    public final String id;

    public Soundtrack(@NotNull String id) {
        this.id = id;
    }

    public String getPath() {
        return "music." + id;
    }

    public String getSoundEventPath(@NotNull MusicCategory category) {
        return this.getPath() + "." + category.getNamespace();
    }
}
