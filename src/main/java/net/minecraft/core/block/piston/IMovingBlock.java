package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A block on its way through a piston move, as the moved block's logic sees it. */
public interface IMovingBlock {
	/** Changes the block type that lands when the move completes. */
	void setBlockType(@NotNull Block<?> block);

	/** The moved block's tile entity, or null. */
	@Nullable TileEntity getTileEntity();
}
