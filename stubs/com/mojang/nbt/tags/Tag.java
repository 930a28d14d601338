// Stand-in for the game engine's tag library: one named-data value in a saved tree.
package com.mojang.nbt.tags;

public abstract class Tag<T> {
	protected T value;

	protected Tag(T value) { this.value = value; }

	public T getValue() { return value; }

	@Override
	public String toString() { return String.valueOf(value); }
}
