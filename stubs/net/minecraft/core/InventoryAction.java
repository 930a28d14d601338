// Stand-in for the game engine: what a click in a container asks the server to do.
package net.minecraft.core;

public enum InventoryAction {
	CLICK_LEFT, CLICK_RIGHT, DRAG_ITEMS_ALL, DRAG_ITEMS_ONE, CREATIVE_DRAG, PICKUP_SIMILAR
}
