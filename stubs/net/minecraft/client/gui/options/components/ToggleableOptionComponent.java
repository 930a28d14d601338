// Stand-in for the game engine: an options row that steps an option through its values.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class ToggleableOptionComponent<T> implements OptionsComponent {
	public final Option<T> option;
	public boolean applyOnRelease;

	public ToggleableOptionComponent(Option<T> option) { this.option = option; }

	public ToggleableOptionComponent<T> applyOnRelease() {
		applyOnRelease = true;
		return this;
	}
}
