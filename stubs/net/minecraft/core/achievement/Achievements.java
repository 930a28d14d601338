// Stand-in for the game engine: the achievements the project's code awards and places on its pages.
package net.minecraft.core.achievement;

public final class Achievements {
	/**
	 * Each achievement here is built from its key alone, so every one gets the NORMAL type and its
	 * frame, whereas the game gives some achievements the special frame.
	 */
	public static final Achievement ACQUIRE_IRON = new Achievement("acquireIron");
	public static final Achievement ALL_ARMOR_TYPES = new Achievement("allArmorTypes");
	public static final Achievement ALL_MUSIC_DISCS = new Achievement("allMusicDiscs");
	public static final Achievement BAKE_CAKE = new Achievement("bakeCake");
	public static final Achievement BUILD_BETTER_PICKAXE = new Achievement("buildBetterPickaxe");
	public static final Achievement BUILD_FURNACE = new Achievement("buildFurnace");
	public static final Achievement BUILD_HOE = new Achievement("buildHoe");
	public static final Achievement BUILD_PICKAXE = new Achievement("buildPickaxe");
	public static final Achievement BUILD_SWORD = new Achievement("buildSword");
	public static final Achievement BUILD_WORKBENCH = new Achievement("buildWorkbench");
	public static final Achievement CAUGHT_EM_ALL = new Achievement("caughtEmAll");
	public static final Achievement COLLECT_STONE = new Achievement("collectStone");
	public static final Achievement COOK_FISH = new Achievement("cookFish");
	public static final Achievement CRAFT_HANDCANNON = new Achievement("craftHandcannon");
	public static final Achievement CRAFT_ICECREAM = new Achievement("craftIcecream");
	public static final Achievement CRAFT_PUMPKIN_PIE = new Achievement("craftPumpkinPie");
	public static final Achievement CRUSH_BLOCKS = new Achievement("crushBlocks");
	public static final Achievement DOWN_THE_DRAIN = new Achievement("downTheDrain");
	public static final Achievement ENTER_NETHER = new Achievement("enterNether");
	public static final Achievement FAST_TRAVEL = new Achievement("fastTravel");
	public static final Achievement FLY_PIG = new Achievement("flyPig");
	public static final Achievement GET_CHAINMAIL = new Achievement("getChainmail");
	public static final Achievement GET_DIAMONDS = new Achievement("getDiamonds");
	public static final Achievement GET_NETHERCOAL = new Achievement("getNethercoal");
	public static final Achievement GET_SENSED = new Achievement("getSensed");
	public static final Achievement GET_STEEL_BLAST_FURNACE = new Achievement("getSteelBlastFurnace");
	public static final Achievement HIT_FIREBALL = new Achievement("hitFireball");
	public static final Achievement KILL_COW = new Achievement("killCow");
	public static final Achievement KILL_ENEMY = new Achievement("killEnemy");
	public static final Achievement LIGHT_SIGN = new Achievement("lightSign");
	public static final Achievement MAKE_BREAD = new Achievement("makeBread");
	public static final Achievement MINE_WOOD = new Achievement("mineWood");
	public static final Achievement MOST_WANTED = new Achievement("mostWanted");
	public static final Achievement OBTAIN_STEEL = new Achievement("obtainSteel");
	public static final Achievement ON_A_RAIL = new Achievement("onARail");
	public static final Achievement OPEN_GUIDEBOOK = new Achievement("openGuidebook");
	public static final Achievement OPEN_INVENTORY = new Achievement("openInventory");
	public static final Achievement REPAIR_ARMOR = new Achievement("repairArmor");
	public static final Achievement SLEEP_NETHER = new Achievement("sleepNether");
	public static final Achievement SWIM_NETHER = new Achievement("swimNether");
	public static final Achievement TRIPLE_HIT = new Achievement("tripleHit");

	private Achievements() {}
}
