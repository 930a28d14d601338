/*
 * Lets a player saddle a pig by using this item on it. The use succeeds only when the player is
 * not sneaking, the pig has no saddle yet, and the stack consumes one item; it then returns true
 * to mark the interaction handled.
 */
package net.minecraft.core.item;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class ItemSaddle extends Item {
	public ItemSaddle(@NotNull String name, @NotNull String namespaceId, int id) {
		super(name, namespaceId, id);
		this.maxStackSize = 1;
	}

	@Override
	public boolean useOnEntity(@NotNull ItemStack selfStack, @NotNull Player player, @NotNull Mob mob) {
		if (!player.isSneaking()) {
			if (mob instanceof MobPig pig) {
				if (!pig.getSaddled() && selfStack.consumeItem(player)) {
					pig.setSaddled(true);
					return true;
				}
			}
		}
		return false;
	}
}
