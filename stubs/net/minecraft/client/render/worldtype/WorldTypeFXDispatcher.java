// Stand-in for the game engine: the client effects of each kind of world; Nether-tagged worlds get the Nether's.
package net.minecraft.client.render.worldtype;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.tag.WorldTypeTags;

public final class WorldTypeFXDispatcher {
	private static final WorldTypeFXDispatcher INSTANCE = new WorldTypeFXDispatcher();
	private final Map<WorldType, WorldTypeFX> effects = new HashMap<>();

	public static WorldTypeFXDispatcher getInstance() { return INSTANCE; }

	public WorldTypeFX getDispatch(WorldType worldType) {
		return effects.computeIfAbsent(worldType, t -> t.hasTag(WorldTypeTags.NETHER) ? new WorldTypeFXNether(t) : new WorldTypeFX(t));
	}

	private WorldTypeFXDispatcher() {}
}
