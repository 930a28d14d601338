// Stand-in for the game engine's tag library: a byte value.
package com.mojang.nbt.tags;

public class ByteTag extends Tag<Byte> {
	public ByteTag(byte value) { super(value); }
}
