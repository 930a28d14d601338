// Stand-in for the game engine: a wolf.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobWolf extends Mob {
	public MobWolf(World world) { super(world); }
}
