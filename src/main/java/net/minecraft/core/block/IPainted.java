package net.minecraft.core.block;

import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/** A block that keeps a dye colour in its data. */
public interface IPainted {
	@NotNull DyeColor fromMetadata(int meta);

	int toMetadata(@NotNull DyeColor color);

	/** The data without its colour bits. */
	int stripColorFromMetadata(int meta);

	void removeDye(@NotNull World world, @NotNull TilePosc tilePos);
}
