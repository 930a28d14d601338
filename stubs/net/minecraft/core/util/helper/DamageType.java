// Stand-in for the game engine: the kinds of harm an entity can take.
package net.minecraft.core.util.helper;

public final class DamageType {
	public static final DamageType BLAST = new DamageType();

	private DamageType() {}
}
