// Stand-in for the game engine: the player, with a game mode, statistics, sleep and status messages.
package net.minecraft.core.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.EnumSleepStatus;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemFood;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.player.inventory.InventoryPlayer;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class Player extends Mob {
	private Gamemode gamemode = Gamemodes.SURVIVAL;
	public final Map<Achievement, Integer> stats = new HashMap<>();
	public TilePos bedTilePos;
	private boolean sleeping;
	public String lastStatusMessage;
	/** The last vent that pinged this player: x, y, z. */
	public double[] lastThermalPing;
	public ItemStack heldItem;
	public boolean sneaking;
	public final InventoryPlayer inventory = new InventoryPlayer();
	public final java.util.UUID uuid = java.util.UUID.randomUUID();

	public Player(World world) { super(world); }

	public Gamemode getGamemode() { return gamemode; }
	public void setGamemode(Gamemode gamemode) { this.gamemode = gamemode; }
	public ItemStack getHeldItem() { return heldItem; }
	public boolean isSneaking() { return sneaking; }
	/** Throws the stack out in front of the player and empties it. */
	public void dropPlayerItem(ItemStack stack) {
		world.dropItem(x, y + getHeadHeight() - 0.3, z, stack.copy());
		stack.stackSize = 0;
	}

	public void addStat(Achievement stat, int amount) { stats.merge(stat, amount, Integer::sum); }
	public void triggerAchievement(Achievement achievement) { addStat(achievement, 1); }
	public void sendStatusMessageTranslated(String key) { lastStatusMessage = key; }
	public void handleThermalPing(Player player, double x, double y, double z, double radius) { lastThermalPing = new double[]{x, y, z}; }

	/** The lines this player sent, newest last, which the chat recalls. */
	public final List<String> messageHistory = new java.util.ArrayList<>();
	/** The portal the player stands in, and how far its effect has come, 0 to 1. */
	public int portalID;
	public net.minecraft.core.util.helper.DyeColor portalColor = net.minecraft.core.util.helper.DyeColor.PURPLE;
	public float timeInPortal, prevTimeInPortal;
	/** Ticks of acid the acid bar shows. */
	public int acidTicks;
	/** Whether the view's turning is locked, by its key. */
	public boolean rotationLocked;
	private int sleepTimer;

	/** Sends a chat line; with no server, it is kept in the history and shown in the client's chat as the server would echo it. */
	public void sendChatMessage(String message) {
		messageHistory.add(message);
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getMinecraft();
		if (mc != null && mc.hudIngame != null) mc.hudIngame.addChatMessage("<Player> " + message);
	}
	public int getSleepTimer() { return sleepTimer; }
	public boolean canHarvestBlock(Block<?> block) { return block.getHardness() >= 0; }
	public float getBrightness(float partialTick) { return world.getLightBrightness(new TilePos(x, y + getHeadHeight(), z)); }
	public boolean isEffectiveInAcid() { return world.getBlockMaterial(new TilePos(x, y, z)) == net.minecraft.core.block.material.Materials.ACID; }
	public boolean shouldShowAcidVisualEffects() { return isEffectiveInAcid() || acidTicks > 0; }
	public int getAcidHudBarFillTicks() { return acidTicks; }

	public int getHealth() { return health; }
	public int getMaxHealth() { return 20; }

	/** Eats the food: its heal amount is restored at once. */
	public void eatFood(ItemStack stack) {
		if (stack.getItem() instanceof ItemFood food) health = Math.min(getMaxHealth(), health + food.getHealAmount(stack));
	}

	/** Starts the arm's swing, which only the client draws. */
	public void swingItem() {}

	/**
	 * Walks a ray from the eyes along the look direction in small steps and returns the first block face it
	 * meets, or null; fluids stop it only when asked.
	 */
	public HitResult rayCast(float reach, float partialTick, boolean stopAtFluids, boolean ignoreUncollidable, boolean hitEntities) {
		double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		double eyeY = y + getHeadHeight();
		TilePos last = new TilePos(x, eyeY, z);
		for (double t = 0; t <= reach; t += 0.01) {
			TilePos p = new TilePos(x + dx * t, eyeY + dy * t, z + dz * t);
			if (p.equals(last)) continue;
			Side side = p.x != last.x ? (p.x > last.x ? Side.WEST : Side.EAST)
				: p.y != last.y ? (p.y > last.y ? Side.BOTTOM : Side.TOP)
				: (p.z > last.z ? Side.NORTH : Side.SOUTH);
			last = p;
			Block<?> block = world.getBlockType(p);
			if (block == Blocks.AIR) continue;
			if (block.getMaterial().blocksMotion() || stopAtFluids) return new HitResult.Tile(p, side);
		}
		return null;
	}

	/** Counts the ticks asleep, up to 100, for the fade to dark. */
	@Override
	public void tick() {
		super.tick();
		sleepTimer = sleeping ? Math.min(100, sleepTimer + 1) : 0;
	}

	public boolean isPlayerSleeping() { return sleeping; }

	/** Lies down in the bed at the position, unless already asleep. */
	public EnumSleepStatus sleepInBedAt(int x, int y, int z) {
		if (sleeping) return EnumSleepStatus.OTHER_PROBLEM;
		sleeping = true;
		bedTilePos = new TilePos(x, y, z);
		setPos(x + 0.5, y + 0.5625, z + 0.5);
		return EnumSleepStatus.OK;
	}
}
