// Stand-in for the game engine: a pig, which can wear a saddle.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobPig extends Mob {
	private boolean saddled;

	public MobPig(World world) { super(world); }

	public boolean getSaddled() { return saddled; }
	public void setSaddled(boolean saddled) { this.saddled = saddled; }
}
