/*
 * Enumerates music categories, each carrying the string id it was constructed with.
 */
package net.minecraft.client.sound;

import org.jetbrains.annotations.NotNull;

public enum MusicCategory {
    OVERWORLD("overworld"),
    UNDERGROUND("underground");

    public final String namespace;

    MusicCategory(@NotNull String category) {
        this.namespace = category;
    }

    public String getNamespace() {
        return namespace;
    }
}
