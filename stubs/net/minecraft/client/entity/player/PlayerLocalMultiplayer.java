// Stand-in for the game engine: the local player on a server, with the server's player list (name to score).
package net.minecraft.client.entity.player;

import java.util.HashMap;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

public class PlayerLocalMultiplayer extends Player {
	public static class NetClientHandler {
		public final HashMap<String, String> playerList = new HashMap<>();
	}

	public final NetClientHandler sendQueue = new NetClientHandler();

	public PlayerLocalMultiplayer(World world) { super(world); }
}
