// Stand-in for the game engine: how much of the HUD immersive mode hides, from 0 (nothing) to 3 (everything).
package net.minecraft.client.option;

public class OptionImmersiveMode extends Option<Integer> {
	public OptionImmersiveMode() { super(0); }

	public boolean drawOverlays() { return value < 1; }
	public boolean drawChat() { return value < 2; }
	public boolean drawHotbar() { return value < 2; }
	public boolean drawVignette() { return value < 3; }
}
