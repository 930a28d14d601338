// Stand-in for the game engine: an options row that switches a yes-or-no value held elsewhere.
package net.minecraft.client.gui.options.components;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class BooleanToggleComponent implements OptionsComponent {
	public final String translationKey;
	public final Supplier<Boolean> getter;
	public final Consumer<Boolean> setter;

	public BooleanToggleComponent(String translationKey, boolean defaultValue, Supplier<Boolean> getter, Consumer<Boolean> setter) {
		this.translationKey = translationKey;
		this.getter = getter;
		this.setter = setter;
	}
}
