// Stand-in for the game engine: the ambient effects of blocks near the player. Each tick it picks random
// positions around the player, within the particle distance (capped at 16 blocks), and runs the animation tick
// of the block there.
package net.minecraft.core.world.particle;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class ParticleEmitters {
	private static final int SAMPLES = 1000;

	public void tick(World world, Player player, int renderDistanceChunks) {
		int radius = Math.min(16, renderDistanceChunks * 16);
		TilePos pos = new TilePos();
		for (int i = 0; i < SAMPLES; i++) {
			pos.set((int) Math.floor(player.x) + world.rand.nextInt(2 * radius + 1) - radius,
				(int) Math.floor(player.y) + world.rand.nextInt(2 * radius + 1) - radius,
				(int) Math.floor(player.z) + world.rand.nextInt(2 * radius + 1) - radius);
			if (!world.isAirBlock(pos)) world.getBlockType(pos).getLogic().animationTick(world, pos, world.rand);
		}
	}
}
