package net.minecraft.core.block.support;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/**
 * A block that asks a given support of the neighbour on each side it rests against.
 */
public interface ISupportable {
	@NotNull
	ISupport getSupportConstraint(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side);
}
