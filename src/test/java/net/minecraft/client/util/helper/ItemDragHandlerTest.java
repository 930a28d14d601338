/*
 * Drives ItemDragHandler with scripted presses, frame updates and releases over a three-slot
 * container, then checks which InventoryActions reach the player controller. handler() builds
 * fresh state and stores mc, container and items in fields that actions() and the assertions read,
 * so each test calls it first. A drag is seen through drawScreen calls made between a press and
 * its release. Plain clicks, repeated clicks and shift-clicks differ only in event order and
 * keyboard state.
 */
package net.minecraft.client.util.helper;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import static org.junit.jupiter.api.Assertions.*;

class ItemDragHandlerTest {
	private Minecraft mc;
	private ScreenContainerAbstract.Container container;
	private ItemElement items;

	/**
	 * Builds a new world each call. Slots 0 to 2 sit 18 apart on x (0, 18, 36), and the tests use
	 * x 5, 23 and 41 to reach them.
	 */
	private ItemDragHandler handler() {
		mc = new Minecraft();
		mc.thePlayer = Start.createWorld(1).players.get(0);
		container = new ScreenContainerAbstract.Container(7);
		for (int i = 0; i < 3; i++) container.slots.add(new Slot(i, i * 18, 0));
		items = new ItemElement();
		return new ItemDragHandler(mc, new ScreenContainerAbstract(mc, container), items);
	}

	private List<InventoryAction> actions() {
		// Keeps only each recorded send's action, in send order; tests read the arguments from
		// sent directly.
		return mc.playerController.sent.stream().map(PlayerController.Sent::action).toList();
	}

	@Test
	void draggingAHeldStackOverSlotsSpreadsItInOneAction() {
		ItemDragHandler handler = handler();
		mc.thePlayer.inventory.setHeldItemStack(new ItemStack(Blocks.STONE, 9));
		handler.mouseEvent(5, 5, 0, true);
		handler.drawScreen(5, 5, 0);
		// One frame jumps from x 5 to 41, yet slot 1 counts as dragged, so slots passed over
		// between frames are included.
		handler.drawScreen(41, 5, 0);
		assertTrue(handler.isSlotDragged(container.slots.get(1)));
		// Nine stone spread over three slots shows 3 per slot.
		assertEquals(3, items.drawn.get(0).count(), "each slot shows its share");
		handler.mouseEvent(41, 5, 0, false);
		assertEquals(List.of(InventoryAction.DRAG_ITEMS_ALL), actions());
		// All three slots travel as the arguments of one DRAG_ITEMS_ALL action.
		assertArrayEquals(new int[]{0, 1, 2}, mc.playerController.sent.get(0).args());
		assertFalse(handler.isDragging());

		// A drag with button 1 sends DRAG_ITEMS_ONE as the second recorded action.
		handler.mouseEvent(5, 5, 1, true);
		handler.drawScreen(5, 5, 0);
		handler.drawScreen(23, 5, 0);
		handler.mouseEvent(23, 5, 1, false);
		assertEquals(InventoryAction.DRAG_ITEMS_ONE, actions().get(1));
	}

	@Test
	void aClickPicksUpADoubleClickGathersAndShiftClicksAtOnce() {
		ItemDragHandler handler = handler();
		container.slots.get(0).setItemStack(new ItemStack(Blocks.STONE, 5));
		handler.mouseEvent(5, 5, 0, true);
		// Slot 0 held 5 stone, so after CLICK_LEFT the player holds all 5, and the release sends
		// nothing.
		handler.mouseEvent(5, 5, 0, false);
		assertEquals(List.of(InventoryAction.CLICK_LEFT), actions(), "the release after a pick-up sends nothing");
		assertEquals(5, mc.thePlayer.inventory.getHeldItemStack().stackSize);

		// Pressing and releasing on the same slot again is taken as a double click and gathers
		// similar items.
		handler.mouseEvent(5, 5, 0, true);
		handler.mouseEvent(5, 5, 0, false);
		assertEquals(InventoryAction.PICKUP_SIMILAR, actions().get(1));

		// Keyboard state is global, so shift is released in finally so that it cannot leak into
		// other tests.
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
		try {
			handler.mouseEvent(23, 5, 0, true);
			handler.mouseEvent(23, 5, 0, false);
		} finally {
			Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
		}
		// CLICK_LEFT, PICKUP_SIMILAR and one shift-click make 3 actions.
		assertEquals(3, actions().size(), "a modified click goes through on the press and its release is dropped");
	}
}
