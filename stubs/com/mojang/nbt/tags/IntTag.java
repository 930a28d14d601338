// Stand-in for the game engine's tag library: an int value.
package com.mojang.nbt.tags;

public class IntTag extends Tag<Integer> {
	public IntTag(int value) { super(value); }
}
