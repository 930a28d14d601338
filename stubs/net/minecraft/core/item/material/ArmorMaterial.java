// Stand-in for the game engine: what armour is made of, named by its id.
package net.minecraft.core.item.material;

import net.minecraft.core.util.collection.NamespaceID;

public class ArmorMaterial {
	public static final ArmorMaterial LEATHER = new ArmorMaterial("leather");
	public static final ArmorMaterial IRON = new ArmorMaterial("iron");
	public static final ArmorMaterial GOLD = new ArmorMaterial("gold");
	public static final ArmorMaterial DIAMOND = new ArmorMaterial("diamond");

	public final NamespaceID identifier;

	public ArmorMaterial(String name) { this.identifier = new NamespaceID("minecraft", name); }
}
