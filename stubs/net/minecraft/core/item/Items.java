// Stand-in for the game engine: the item registry, holding the items the project's code names.
package net.minecraft.core.item;

/**
 * Builds every item once, when the class is first used, handing out consecutive ids from 16384 in
 * the order the fields are declared, so adding a field in the middle shifts the id of every later
 * item.
 */
public final class Items {
	private static int nextId = 16384;

	public static final Item SUGARCANE = register("sugarcane");
	public static final Item DYE = register("dye");
	public static final Item CLAY = register("clay");
	public static final Item BRICK_CLAY = register("brick.clay");
	public static final Item COAL = register("coal");
	public static final Item DIAMOND = register("diamond");
	public static final Item INGOT_IRON = register("ingot.iron");
	public static final Item INGOT_GOLD = register("ingot.gold");
	public static final Item INGOT_STEEL_CRUDE = register("ingot.steel.crude");
	public static final Item DUST_REDSTONE = register("dust.redstone");
	public static final Item NETHERCOAL = register("nethercoal");
	public static final Item ORE_RAW_IRON = register("ore.raw.iron");
	public static final Item ORE_RAW_GOLD = register("ore.raw.gold");
	public static final Item DOUGH = register("dough");
	public static final Item FOOD_BREAD = register("food.bread");
	public static final Item FOOD_FISH_RAW = register("food.fish.raw");
	public static final Item FOOD_FISH_COOKED = register("food.fish.cooked");
	public static final Item FOOD_PORKCHOP_RAW = register("food.porkchop.raw");
	public static final Item FOOD_PORKCHOP_COOKED = register("food.porkchop.cooked");
	public static final Item FOOD_VENISON_RAW = register("food.venison.raw");
	public static final Item FOOD_VENISON_COOKED = register("food.venison.cooked");
	public static final Item OLIVINE = register("olivine");
	public static final Item QUARTZ = register("quartz");
	public static final Item BED = register("bed");
	public static final Item BASKET = register("basket");
	public static final Item RECORD = register("record");
	public static final Item SLIMEBALL = new ItemSlimeball("slimeball", "minecraft:item/slimeball", nextId++);
	/** A bucket holding up to three charges of one content. */
	public static final ItemBucket BUCKET = new ItemBucket("bucket", "minecraft:item/bucket", nextId++, 3) {};
	public static final Item TOOL_CLOCK = register("tool.clock");
	public static final Item TOOL_COMPASS = register("tool.compass");
	public static final Item TOOL_CALENDAR = register("tool.calendar");
	public static final Item ARMOR_BOOTS_ICESKATES = register("armor.boots.iceskates");
	public static final Item ARMOR_QUIVER = register("armor.quiver");
	public static final Item ARMOR_QUIVER_GOLD = register("armor.quiver.gold");
	public static final Item ARMOR_HELMET_IRON = new ItemArmor<>("armor.helmet.iron", nextId++, net.minecraft.core.item.material.ArmorMaterial.IRON, net.minecraft.core.enums.HumanArmorShape.HEAD, 165);
	public static final Item SADDLE = new ItemSaddle("saddle", "minecraft:item/saddle", nextId++);

	private static Item register(String key) { return new Item(key, nextId++); }

	private Items() {}
}
