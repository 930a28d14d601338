// Stand-in for the game engine: a piece of armour for one body slot, of a material, worn down by use.
package net.minecraft.core.item;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.material.ArmorMaterial;

public class ItemArmor<T> extends Item {
	private final ArmorMaterial material;
	public final HumanArmorShape shape;

	public ItemArmor(String key, int id, ArmorMaterial material, HumanArmorShape shape, int maxDamage) {
		super(key, id);
		this.material = material;
		this.shape = shape;
		this.maxDamage = maxDamage;
		this.maxStackSize = 1;
	}

	public ArmorMaterial getArmorMaterial() { return material; }
}
