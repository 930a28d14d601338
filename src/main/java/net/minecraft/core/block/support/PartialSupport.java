package net.minecraft.core.block.support;

import org.jetbrains.annotations.NotNull;

/**
 * Part of a face: it holds only what asks for no more than it offers. {@link #center()} adds a solid centre,
 * {@link #down()} a hold for blocks hanging down from it; {@link #INSTANCE} offers neither.
 */
public final class PartialSupport implements ISupport {
	public static final PartialSupport INSTANCE = new PartialSupport(false, false);

	public final boolean center;
	public final boolean down;

	private PartialSupport(boolean center, boolean down) {
		this.center = center;
		this.down = down;
	}

	@NotNull
	public PartialSupport center() {
		return new PartialSupport(true, down);
	}

	@NotNull
	public PartialSupport down() {
		return new PartialSupport(center, true);
	}

	@Override
	public boolean canSupport(@NotNull ISupport required) {
		return required instanceof PartialSupport p && (center || !p.center) && (down || !p.down);
	}
}
