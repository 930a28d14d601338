// Stand-in for the game engine's tag library: a text value.
package com.mojang.nbt.tags;

public class StringTag extends Tag<String> {
	public StringTag(String value) { super(value); }
}
