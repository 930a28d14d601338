package net.minecraft.core.block.support;

import org.jetbrains.annotations.NotNull;

/**
 * What one face of a block offers to the block resting against it.
 */
public interface ISupport {
	/**
	 * Whether a face offering this support can hold a block that asks for {@code required}.
	 */
	boolean canSupport(@NotNull ISupport required);
}
