// Stand-in for the game engine: one option of the settings, holding its value in memory.
package net.minecraft.client.option;

public class Option<T> {
	public T value;

	public Option(T value) { this.value = value; }

	public void set(T value) { this.value = value; }
}
