/*
 * Counts every item in the player's inventory that can stack with the held stack, adds the held
 * stack itself, and prints the total in a 24 by 10 box. The flip option right-aligns the number.
 * The component shows only while something is held.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/** How many of the held item the whole inventory holds, beside the hotbar. */
public class HudComponentHeldItemCount extends HudComponentMovable {
	public HudComponentHeldItemCount(@NotNull String key, @NotNull Layout layout) {
		// The 24 by 10 box is the one the layout and the flip alignment measure against.
		super(key, 24, 10, layout);
	}

	@Override
	public boolean isVisible() {
		// Requiring a held item here is what lets countHeld read held.stackSize.
		return GameSettings.IMMERSIVE_MODE.drawHotbar() && !GameSettings.HIDE_HELD_ITEM_COUNT.value && mc.thePlayer != null && mc.thePlayer.getHeldItem() != null;
	}

	/** The held item's count across every slot of the same item and metadata. */
	public int countHeld() {
		ItemStack held = mc.thePlayer.getHeldItem();
		int count = 0;
		// Scans every slot of the container, so hotbar slots count too.
		for (int i = 0; i < mc.thePlayer.inventory.getContainerSize(); i++) {
			ItemStack stack = mc.thePlayer.inventory.getItem(i);
			// The held stack is skipped by identity and added once after the loop, so it is never
			// counted twice; canStackWith picks the matching stacks.
			if (stack != null && stack != held && stack.canStackWith(held)) count += stack.stackSize;
		}
		// For example, 10 held plus other stacks of 64 and 5 gives 79.
		return count + held.stackSize;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		draw(hud, getLayout(), xSizeScreen, ySizeScreen, countHeld());
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		draw(gui, layout, xSizeScreen, ySizeScreen, 64);
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen, int count) {
		String text = String.valueOf(count);
		int x = layout.getComponentX(this, xSizeScreen);
		// When flipped, the text ends at the box's right edge: a 12-wide number moves 24 - 12 = 12
		// to the right.
		if (GameSettings.FLIP_HELD_ITEM_COUNT.value) x += getBaseXSize() - mc.font.stringWidth(text);
		gui.drawStringShadow(mc.font, text, x, layout.getComponentY(this, ySizeScreen) + 1, 0xFFFFFF);
	}
}
