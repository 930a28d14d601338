// Stand-in for the game engine: the rules a game mode applies to a player.
package net.minecraft.core.player.gamemode;

public class Gamemode {
	private final boolean consumesBlocks;

	public Gamemode(boolean consumesBlocks) { this.consumesBlocks = consumesBlocks; }

	/** How far the player reaches to blocks. */
	public float getBlockReachDistance() { return 5.0F; }
	public boolean hasBlockConsumption() { return consumesBlocks; }
	public boolean hasToolDurability() { return consumesBlocks; }
}
