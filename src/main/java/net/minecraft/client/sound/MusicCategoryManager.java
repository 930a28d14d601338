/*
 * Picks a music category for a player from a registry of per-category conditions. Conditions are
 * tested at the player's tile, and the first category whose test passes is returned. The static
 * block registers the two built-in categories when the class loads.
 */
package net.minecraft.client.sound;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MusicCategoryManager {
    /**
     * Registering a category a second time replaces its earlier condition.
     */
    private static final HashMap<MusicCategory, MusicCondition> MUSIC_CATEGORIES = new HashMap<>();

    public static void register(MusicCategory category, MusicCondition condition) {
        MUSIC_CATEGORIES.put(category, condition);
    }

    @Nullable
    public static MusicCategory resolve(@NotNull Player player) {
        @NotNull World world = player.world;
        TilePos pos = new TilePos(player.x, player.y, player.z);

        // HashMap iteration order is not registration order, so when several conditions match,
        // which one wins is not fixed; the two built-in conditions never match together, since one
        // requires sky access and the other its absence.
        for(Map.Entry<MusicCategory, MusicCondition> entry : MUSIC_CATEGORIES.entrySet()) {
            if(entry.getValue().test(world, pos)) {
                return entry.getKey();
            }
        }

        // Reached, for example, when the player is out of sight of the sky but above the ocean
        // level, which fits neither built-in category.
        return null;
    }

    static {
        MusicCategoryManager.register(MusicCategory.OVERWORLD, World::canBlockSeeSky);
        MusicCategoryManager.register(MusicCategory.UNDERGROUND, (world, pos) -> !world.canBlockSeeSky(pos) && pos.y <= world.getWorldType().getOceanY());
    }
}
