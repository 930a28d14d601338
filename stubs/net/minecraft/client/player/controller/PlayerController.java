// Stand-in for the game engine: sends the player's actions to the server; here it keeps each container action,
// with the container, the action and its arguments, as the server would receive it.
package net.minecraft.client.player.controller;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;

public class PlayerController {
	public record Sent(int containerId, InventoryAction action, int[] args) {}

	public final List<Sent> sent = new ArrayList<>();

	public void handleInventoryMouseClick(int containerId, InventoryAction action, int[] args, Player player) {
		sent.add(new Sent(containerId, action, args));
	}
}
