// Stand-in for the game engine: the client effects of a kind of world; the base gives a plain day-sky fog and no ambience.
package net.minecraft.client.render.worldtype;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public class WorldTypeFX {
	public final WorldType worldType;

	public WorldTypeFX(WorldType worldType) { this.worldType = worldType; }

	/** A pale blue, darkened toward night as the celestial angle nears a half turn. */
	public Vector3fc getFogColor(World world, double x, double y, double z, float celestialAngle, float partialTick) {
		float light = Math.max(0.0F, Math.min(1.0F, (float) Math.cos(celestialAngle * Math.PI * 2.0) * 2.0F + 0.5F));
		return new Vector3f(0.75F, 0.85F, 1.0F).mul(light * 0.94F + 0.06F);
	}

	/** Ambient effects around the player, each client tick. */
	public void playerAnimationTick(World world, Player player) {}
}
