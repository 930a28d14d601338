package net.minecraft.client.sound;

import net.minecraft.client.option.GameSettings;
import net.minecraft.core.sound.SoundCategory;

/**
 * Reads and writes the per-category volumes of the settings; the effective volume is the master volume times
 * the category's.
 */
public class SoundCategoryHelper {
    public static float getVolume(SoundCategory category) {
        return GameSettings.CATEGORY_VOLUMES.get(category).value;
    }

    public static void setVolume(SoundCategory category, float volume) {
        GameSettings.CATEGORY_VOLUMES.get(category).set(volume);
    }

    public static float getEffectiveVolume(SoundCategory category) {
        return GameSettings.MASTER_VOLUME.value * getVolume(category);
    }

    /**
     * Whether any category can be heard at all.
     */
    public static boolean isAnyEnabled() {
        for(SoundCategory category : SoundCategory.values()) {
            if(getEffectiveVolume(category) > 0.0F) return true;
        }
        return false;
    }
}
