// Stand-in for the game engine: a screen over a container's slots, 18 pixels apart. A plain click is sent as a left
// or right click on the slot under the mouse; the player's cursor stack and the slot swap, as the server would do.
package net.minecraft.client.gui.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

public class ScreenContainerAbstract extends Screen {
	/** The container the screen shows, by its id. */
	public static class Container {
		public final int containerId;
		public final List<Slot> slots = new ArrayList<>();

		public Container(int containerId) { this.containerId = containerId; }
	}

	public final Container inventorySlots;
	private final Minecraft client;

	public ScreenContainerAbstract(Minecraft client, Container container) {
		super(null);
		this.client = client;
		this.inventorySlots = container;
	}

	public Slot getSlotAtPosition(int x, int y) {
		for (Slot slot : inventorySlots.slots) {
			if (x >= slot.x && x < slot.x + 16 && y >= slot.y && y < slot.y + 16) return slot;
		}
		return null;
	}

	/** The slots the mouse crossed moving from the first point to the second, in order. */
	public void getSlotsBetweenPositions(int x1, int y1, int x2, int y2, List<Slot> out) {
		int steps = Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)));
		for (int i = 1; i <= steps; i++) {
			Slot slot = getSlotAtPosition(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			if (slot != null && !out.contains(slot)) out.add(slot);
		}
	}

	public void clickInventory(int x, int y, int button) {
		Slot slot = getSlotAtPosition(x, y);
		if (slot == null) return;
		client.playerController.handleInventoryMouseClick(inventorySlots.containerId, button == 1 ? InventoryAction.CLICK_RIGHT : InventoryAction.CLICK_LEFT, new int[]{slot.index}, client.thePlayer);
		ItemStack held = client.thePlayer.inventory.getHeldItemStack();
		client.thePlayer.inventory.setHeldItemStack(slot.getItemStack());
		slot.setItemStack(held);
	}
}
