// Stand-in for the game engine: an options row that rebinds a key.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.KeyBinding;

public class KeyBindingComponent implements OptionsComponent {
	public final KeyBinding keyBinding;

	public KeyBindingComponent(KeyBinding keyBinding) { this.keyBinding = keyBinding; }
}
