// Stand-in for the game engine: draws an item stack on screen; the renderer is not rebuilt, so it keeps what it
// was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.item.ItemStack;

public class ItemElement {
	public record Drawn(ItemStack stack, int count, int x, int y) {}

	public final List<Drawn> drawn = new ArrayList<>();

	public void render(ItemStack stack, int x, int y) { drawn.add(new Drawn(stack, stack.stackSize, x, y)); }
}
