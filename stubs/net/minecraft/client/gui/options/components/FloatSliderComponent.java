// Stand-in for the game engine: an options row with a slider between two values.
package net.minecraft.client.gui.options.components;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class FloatSliderComponent implements OptionsComponent {
	public final Supplier<Float> getter;
	public final Consumer<Float> setter;

	public FloatSliderComponent(String translationKey, float defaultValue, float min, float max, Supplier<Float> getter, Consumer<Float> setter, Function<Float, String> display) {
		this.getter = getter;
		this.setter = setter;
	}
}
