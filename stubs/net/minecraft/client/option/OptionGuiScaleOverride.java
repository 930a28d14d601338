// Stand-in for the game engine: a HUD component's own GUI scale, 0 to follow the global one.
package net.minecraft.client.option;

public class OptionGuiScaleOverride extends Option<Integer> {
	public OptionGuiScaleOverride() { super(0); }
}
