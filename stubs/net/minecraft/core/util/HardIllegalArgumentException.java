// Stand-in for the game engine: an argument error that callers are expected to catch.
package net.minecraft.core.util;

public class HardIllegalArgumentException extends IllegalArgumentException {
	public HardIllegalArgumentException(String message) { super(message); }
}
