package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A named sound, such as {@code ambient.cave}, with the entries it picks from each time it plays and an
 * optional subtitle key.
 */
public class SoundEvent {
    private static final Random RANDOM = new Random();

    public final String path;
    @Nullable
    public final String subtitle;
    public final List<SoundEntry> entries = new ArrayList<>();

    public SoundEvent(@NotNull String path, @Nullable String subtitle) {
        this.path = path;
        this.subtitle = subtitle;
    }

    public boolean hasSubtitle() {
        return subtitle != null;
    }

    /**
     * Picks an entry, each with a chance in proportion to its weight. Null when there is none.
     */
    @Nullable
    public SoundEntry getRandomEntry() {
        int total = 0;
        for(SoundEntry entry : entries) {
            total += entry.weight;
        }
        if(total <= 0) return null;

        int pick = RANDOM.nextInt(total);
        for(SoundEntry entry : entries) {
            pick -= entry.weight;
            if(pick < 0) return entry;
        }
        return null;
    }
}
