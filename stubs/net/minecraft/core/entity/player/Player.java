// Stand-in for the game engine: the player, with a game mode.
package net.minecraft.core.entity.player;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.world.World;

public class Player extends Mob {
	private Gamemode gamemode = Gamemodes.SURVIVAL;

	public Player(World world) { super(world); }

	public Gamemode getGamemode() { return gamemode; }
	public void setGamemode(Gamemode gamemode) { this.gamemode = gamemode; }
}
