// Stand-in for the game engine: an options row that switches a yes-or-no option.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class BooleanOptionComponent implements OptionsComponent {
	public final Option<Boolean> option;

	public BooleanOptionComponent(Option<Boolean> option) { this.option = option; }
}
