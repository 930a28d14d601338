package net.minecraft.client.sound;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;

/**
 * Whether a music category's music fits the given place in a world.
 */
@FunctionalInterface
public interface MusicCondition {
	boolean test(@NotNull World world, @NotNull TilePos pos);
}
