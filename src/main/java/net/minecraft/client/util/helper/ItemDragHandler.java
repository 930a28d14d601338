/*
 * Turns mouse presses and releases in a container screen into clicks, drags and double-click
 * pickups. mouseEvent is the entry point: modified presses go straight to the container, and other
 * presses start a drag when an item is held. drawScreen then grows the dragged-slot list each
 * frame from the mouse path and draws per-slot previews, and mouseReleased sends one inventory
 * action for the whole drag, a pickup of similar items, or a plain click. Drag state is
 * draggingButton (-1 when idle), draggingItemStack and draggedSlots, and stopDragging resets all
 * of it together with the last mouse position.
 */
package net.minecraft.client.util.helper;

import it.unimi.dsi.fastutil.ints.IntArraySet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;

public class ItemDragHandler extends Gui {

	public final Minecraft mc;
	public final ScreenContainerAbstract container;
	public final ItemElement itemElement;

	private int renderOffsetX, renderOffsetY;
	/**
	 * Buttons whose press went straight to the container because a modifier was held; mouseEvent
	 * swallows their release.
	 */
	private final IntSet cancelRelease = new IntArraySet();
	/**
	 * One button whose next release mouseReleased ignores, or -1 for none.
	 */
	protected int cancelButtonRelease = -1;
	protected int draggingButton = -1;
	protected ItemStack draggingItemStack;
	protected final List<Slot> draggedSlots = new ArrayList<>();
	/**
	 * Mouse position from the previous frame of a drag; MAX_VALUE means no frame has been seen
	 * since the drag began.
	 */
	private int lastX = Integer.MAX_VALUE;
	private int lastY = Integer.MAX_VALUE;

	/**
	 * Reused every frame to collect the slots the pointer crossed, so no new list is built per
	 * frame.
	 */
	private final ArrayList<Slot> dragOverBuffer = new ArrayList<>(2);

	private ItemStack renderItemStack;
	private int renderItemStackCount;

	private Slot lastClickSlot = null;
	private long lastClickTime = 0;
	private boolean lastClickHoldingItem = false;
	private boolean doubleClick = false;

	public ItemDragHandler(Minecraft minecraft, ScreenContainerAbstract screen, ItemElement itemElement) {
		this.mc = minecraft;
		this.container = screen;
		this.itemElement = itemElement;
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		renderOffsetX = 0;
		renderOffsetY = 0;

		if (isDragging()) {
			dragOverBuffer.clear();
			// Only search one slot if it's the first frame
			if (Math.max(lastX, lastY) == Integer.MAX_VALUE) {
				final Slot slot = container.getSlotAtPosition(mouseX, mouseY);
				if (slot != null) dragOverBuffer.add(slot);
			} else {
				// After the first frame, the container collects the slots between the previous and
				// the current pointer position, not only the slot under the pointer.
				container.getSlotsBetweenPositions(lastX, lastY, mouseX, mouseY, dragOverBuffer);
			}
			lastX = mouseX;
			lastY = mouseY;
			if (dragOverBuffer.size() == 0) {
				onDragOutsideOfSlots();
			} else {
				for (Slot slot : dragOverBuffer) {
					onDragOverSlot(slot);
				}
			}

			// With zero or one dragged slot there is no preview, and getHeldItemRenderOverride
			// returns null.
			if (draggedSlots.size() <= 1) return;

			renderItemStack = draggingItemStack.copy();
			renderItemStack.stackSize = 1;
			final boolean isCreativeDragging = draggingButton == 2 && !mc.thePlayer.getGamemode().hasBlockConsumption();
			if (isCreativeDragging) {
				renderItemStackCount = draggingItemStack.getMaxStackSize();
			} else if (draggingButton == 1) {
				renderItemStackCount = 1;
			} else {
				// Even split with the remainder kept in hand: 10 items over 3 slots gives 3 each.
				renderItemStackCount = draggingItemStack.stackSize / draggedSlots.size();
			}
			for (int i = 0; i < draggedSlots.size(); i++) {
				drawSlotOverlayWhileDragging(draggedSlots.get(i));
			}
			if (isCreativeDragging) {
				renderItemStack.stackSize = 1;
			} else {
				// The leftover count, 10 - 3*3 = 1 in that example, is what
				// getHeldItemRenderOverride shows as the held stack.
				renderItemStack.stackSize = draggingItemStack.stackSize - draggedSlots.size() * renderItemStackCount;
			}
		}
	}

	protected void onDragOverSlot(Slot slot) {
		if (slot == null) return;
		// Stop adding slots once each one would get a single item (unless creative dragging)
		final boolean isCreativeDragging = draggingButton == 2 && !mc.thePlayer.getGamemode().hasBlockConsumption();
		// The slot count is capped at the stack size so each slot gets at least one item: with 3
		// items a fourth slot is not added.
		if (draggedSlots.size() >= draggingItemStack.stackSize && !isCreativeDragging) return;
		// Adds the slot only if it accepts the item, allows dragging, and is empty or can stack
		// with the dragged item. A slot that is crossed again is not added twice.
		if (slot.mayPlace(draggingItemStack) && slot.enableDragAndPickup() && (slot.getItemStack() == null || slot.getItemStack().canStackWith(draggingItemStack))) {
			if (!draggedSlots.contains(slot)) {
				draggedSlots.add(slot);
			}
		}
	}

	protected void onDragOutsideOfSlots() {
	}

	private void drawSlotOverlayWhileDragging(Slot slot) {
		if (slot == null) throw new NullPointerException("Slot is null");
		if (draggingItemStack == null) throw new NullPointerException("Stack is null!");
		final ItemStack stack = slot.getItemStack(); // contains count
		GLRenderer.pushFrame();
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		drawRectWidthHeight(renderOffsetX + slot.x, renderOffsetY + slot.y, 0x10, 0x10, 0x80ffffff);
		GLRenderer.popFrame();

		// The preview is the per-slot share plus what the slot already holds, capped at the max
		// stack size: a share of 3 onto 62 of a 64 stack shows 64.
		renderItemStack.stackSize = renderItemStackCount;
		if (stack != null) {
			renderItemStack.stackSize = Math.min(renderItemStack.getMaxStackSize(), renderItemStack.stackSize + stack.stackSize);
		}
		itemElement.render(renderItemStack, slot.x, slot.y);
	}

	/**
	 * Handles a mouse press or release. Clicks with a modifier held go straight to the container,
	 * everything else is handled by {@link #mousePressed} and {@link #mouseReleased}.
	 */
	public void mouseEvent(int x, int y, int button, boolean pressed) {
		boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
		// Button 10 is treated as a shift-click
		if (button == 10) shift = true;

		boolean control = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
		boolean alt = Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
		boolean space = Keyboard.isKeyDown(Keyboard.KEY_SPACE);
		final boolean mod = shift || control || alt || space;

		// This is null when the pointer is not over a slot; mousePressed and mouseReleased accept
		// that.
		final Slot slot = container.getSlotAtPosition(x, y);
		if (pressed) {
			if (mod) {
				cancelRelease.add(button);
				container.clickInventory(x, y, button);
			} else {
				mousePressed(x, y, slot, button);
			}
		} else {
			if (cancelRelease.contains(button)) {
				cancelRelease.remove(button);
				return;
			}
			mouseReleased(x, y, slot, button);
		}
	}

	public void click(InventoryAction action, int[] args) {
		mc.playerController.handleInventoryMouseClick(container.inventorySlots.containerId, action, args, mc.thePlayer);
	}

	protected void mousePressed(int x, int y, @Nullable Slot slot, int button) {
		final ItemStack stack = getGrabbedItem();
		if (button == 0) {
			final long now = System.currentTimeMillis();
			final long sinceLast = now - lastClickTime;
			// True for a second left press on the same slot within 250 ms, where an item is held
			// now but was not held at the first press. For example, a press at t=0 picks up a
			// stack and a press at t=180 on that slot counts as a double-click.
			doubleClick = lastClickSlot != null && lastClickSlot == slot && sinceLast < 250L && stack != null && !lastClickHoldingItem;
			lastClickSlot = slot;
			lastClickTime = now;
			lastClickHoldingItem = stack != null;
		}

		// With nothing held, the press is an ordinary container click and its release is ignored.
		// With an item held, the press only starts a drag, and the release decides what is sent.
		if (stack == null) {
			container.clickInventory(x, y, button);
			this.cancelButtonRelease = button; // ignore the matching release
		} else if (!isDragging()) {
			this.draggingButton = button;
			this.draggingItemStack = stack;
			this.draggedSlots.clear();
		}
	}

	protected void mouseReleased(int x, int y, Slot slot, int button) {
		final ItemStack stack = getGrabbedItem();
		if (stack == null) return;

		// A pending cancel is cleared by the next release of an item, whether or not the button
		// matches.
		if (cancelButtonRelease != -1) {
			int cancelButton = cancelButtonRelease;
			cancelButtonRelease = -1;
			if (cancelButton == button) {
				return;
			}
		}

		boolean doClick = true;

		//Double clicked with left click
		if (button == 0 && doubleClick && slot != null && slot.enableDragAndPickup()) {
			// The double-click replaces the normal click and ends any drag, so the drag branch
			// below is skipped.
			doClick = false;
			pickupSimilarItems(slot);
			doubleClick = false;
			stopDragging();
		}

		if (isDragging()) {
			if (button == draggingButton) {
				if (!draggedSlots.isEmpty()) {
					spreadItemsAcrossDraggedSlots(x, y, button);
					doClick = false;
				}
			} else {
				// Releasing a different button than the one that started the drag cancels the drag
				// and ignores that button's later release.
				cancelButtonRelease = draggingButton;
				doClick = false;
			}

			stopDragging();
		}

		if(doClick){
			// Runs for any release that no double-click or drag consumed.
			this.container.clickInventory(x, y, button);
		}
	}

	protected final void stopDragging() {
		draggingButton = -1;
		draggingItemStack = null;
		draggedSlots.clear();
		lastY = Integer.MAX_VALUE;
		lastX = Integer.MAX_VALUE;
	}

	private void spreadItemsAcrossDraggedSlots(int x, int y, int mode) {
		if (draggedSlots.isEmpty()) return;
		// A single-slot drag is sent as an ordinary click at the release point.
		if (draggedSlots.size() == 1) {
			this.container.clickInventory(x, y, mode);
			return;
		}
		// Button 1 places one item per slot and other buttons share the stack. Button 2 without
		// block consumption sends CREATIVE_DRAG, matching the full-stack preview in drawScreen.
		// The slot indices go as the action's arguments.
		InventoryAction action = mode == 1 ? InventoryAction.DRAG_ITEMS_ONE : InventoryAction.DRAG_ITEMS_ALL;
		if (mode == 2 && !mc.thePlayer.getGamemode().hasBlockConsumption()) {
			action = InventoryAction.CREATIVE_DRAG;
		}
		int[] slots = new int[draggedSlots.size()];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = draggedSlots.get(i).index;
		}
		mc.playerController.handleInventoryMouseClick(container.inventorySlots.containerId, action, slots, mc.thePlayer);
	}

	private void pickupSimilarItems(Slot slot) {
		if (!slot.enableDragAndPickup()) return;

		mc.playerController.handleInventoryMouseClick(container.inventorySlots.containerId, InventoryAction.PICKUP_SIMILAR, null, mc.thePlayer);
	}

	public boolean isDragging() {
		return draggingButton != -1;
	}

	protected final ItemStack getGrabbedItem() {
		return mc.thePlayer.inventory.getHeldItemStack();
	}

	public boolean isSlotDragged(Slot slot) {
		// Only drags over more than one slot count, matching when drawScreen draws overlays.
		return draggedSlots.size() > 1 && draggedSlots.contains(slot);
	}

	public ItemStack getHeldItemRenderOverride() {
		if (this.isDragging() && draggedSlots.size() > 1) {
			return renderItemStack;
		}
		return null;
	}
}
