package net.minecraft.core.block.support;

import org.jetbrains.annotations.NotNull;

/**
 * A whole solid face: it holds anything.
 */
public final class FullSupport implements ISupport {
	public static final FullSupport INSTANCE = new FullSupport();

	private FullSupport() {
	}

	@Override
	public boolean canSupport(@NotNull ISupport required) {
		return true;
	}
}
