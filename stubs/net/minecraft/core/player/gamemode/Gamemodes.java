// Stand-in for the game engine: the game modes.
package net.minecraft.core.player.gamemode;

public final class Gamemodes {
	public static final Gamemode SURVIVAL = new Gamemode(true);
	public static final Gamemode CREATIVE = new Gamemode(false);

	private Gamemodes() {}
}
