// Stand-in for the game engine: stores block ids, data and tile entities per position, tells block logics of
// neighbour changes, runs their scheduled and random ticks, and keeps the entities and players in it.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Random;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.particle.ParticleEmitters;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherManager;
import net.minecraft.core.world.biome.BiomeProvider;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.WorldType;

import org.joml.primitives.AABBdc;

public class World implements WorldSource {
	public static final int HEIGHT = 256;

	public final boolean isClientSide;
	public final Random rand;
	public final List<Player> players = new ArrayList<>();
	public final List<Entity> entities = new ArrayList<>();
	/** How many ticking blocks get a random tick each world tick. */
	public int randomTicksPerTick = 3;
	private final WorldType worldType;
	private final long seed;
	private BiomeProvider biomeProvider;
	private final Long2IntOpenHashMap ids = new Long2IntOpenHashMap();
	private final Long2IntOpenHashMap data = new Long2IntOpenHashMap();
	private final Long2ObjectOpenHashMap<TileEntity> tileEntities = new Long2ObjectOpenHashMap<>();
	private final PriorityQueue<long[]> scheduled = new PriorityQueue<>((a, b) -> Long.compare(a[0], b[0]));
	private long time;
	/** Names of the particles spawned, in order, as the clients would show them. */
	public final List<String> particles = new ArrayList<>();
	/** Explosions made: x, y, z and power each. */
	public final List<double[]> explosions = new ArrayList<>();
	/** Names of the latest sounds played, in order; the stand-in plays none. */
	public final List<String> sounds = new ArrayList<>();
	private final Map<GameRules.GameRule<?>, Object> gameRules = new HashMap<>();

	protected Dimension dimension;
	private LevelStorage levelStorage;
	private ChunkProvider chunkProvider;
	/** Ticks left of a lightning flash's light. */
	protected int lightningFlicker;

	public World(long seed, WorldType worldType, boolean isClientSide) {
		this.rand = new Random(seed);
		this.seed = seed;
		this.worldType = worldType;
		this.isClientSide = isClientSide;
	}

	/** A client's world over a save's dimension; its chunk provider comes from createChunkProvider. */
	public World(LevelStorage levelStorage, WorldConfiguration configuration, Dimension dimension) {
		this(configuration == null ? 0L : configuration.seed(), dimension.worldType, true);
		this.dimension = dimension;
		this.levelStorage = levelStorage;
		this.chunkProvider = createChunkProvider(levelStorage);
	}

	/** Another dimension of the same save, as the parent world holds it. */
	public World(World parent, Dimension dimension) {
		this(parent.levelStorage, new WorldConfiguration(parent.seed), dimension);
	}

	protected ChunkProvider createChunkProvider(LevelStorage levelStorage) { return null; }
	public ChunkProvider getChunkProvider() { return chunkProvider; }
	public LevelStorage.LevelData getLevelData() { return levelStorage.levelData; }
	public void setLightningFlicker(int lightningFlicker) {}

	/** Puts the player into the world. */
	public void spawnPlayerWithLoadedChunks(Player player, boolean respawning) {
		if (!players.contains(player)) players.add(player);
	}

	/** The sun's angle as a fraction of a turn, 0 at noon (time 6000 of each 24000-tick day). */
	public float getCelestialAngle(float partialTick) {
		float angle = ((time % 24000) + partialTick) / 24000.0F - 0.25F;
		return angle < 0 ? angle + 1 : angle;
	}

	/** How far the view reaches, in chunks, and how far particles are shown. */
	public int renderDistance() { return 8; }
	public int getParticleRenderDistance() { return 4; }

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}

	private static long key(TilePosc p) { return key(p.x(), p.y(), p.z()); }

	private static TilePos pos(long key) {
		return new TilePos((int) (key >> 38), (int) (key << 52 >> 52), (int) (key << 26 >> 38));
	}

	public WorldType getWorldType() { return worldType; }
	public long getWorldTime() { return time; }
	public long getRandomSeed() { return seed; }
	public BiomeProvider getBiomeProvider() { return biomeProvider; }
	public void setBiomeProvider(BiomeProvider biomeProvider) { this.biomeProvider = biomeProvider; }
	public final SeasonManager seasonManager = new SeasonManager();
	public final WeatherManager weatherManager = new WeatherManager();
	public SeasonManager getSeasonManager() { return seasonManager; }
	public WeatherManager getWeatherManager() { return weatherManager; }
	public Weather getCurrentWeather() { return weatherManager.getCurrentWeather(); }
	/** The climate at the column, from the biome provider; without one it is mild. */
	public double getBlockTemperature(TilePosc pos) { return biomeProvider == null ? 0.5 : biomeProvider.getTemperature(pos.x(), pos.z()); }
	public double getBlockHumidity(TilePosc pos) { return biomeProvider == null ? 0.5 : biomeProvider.getHumidity(pos.x(), pos.z()); }
	public Biome getBlockBiome(int x, int y, int z) { return getBlockBiome(new TilePos(x, y, z)); }
	public double getBlockTemperature(int x, int z) { return getBlockTemperature(new TilePos(x, 0, z)); }
	public double getBlockHumidity(int x, int z) { return getBlockHumidity(new TilePos(x, 0, z)); }
	public int getSavedLightValue(net.minecraft.core.enums.LightLayer layer, int x, int y, int z) { return getSavedLightValue(layer, new TilePos(x, y, z)); }
	public List<Entity> getLoadedEntityList() { return entities; }
	public java.util.Collection<TileEntity> getLoadedTileEntityList() { return tileEntities.values(); }
	/** Whether the block at pos gives a signal on the side. */
	public boolean hasSignal(TilePosc pos, Side side) { return getBlockType(pos).isEmittingSignal(this, pos, side); }
	public Biome getBlockBiome(TilePosc pos) { return biomeProvider == null ? null : biomeProvider.getBiome(pos.x(), pos.y(), pos.z()); }

	@Override
	public int getBlockId(TilePosc pos) { return ids.get(key(pos)); }
	@Override
	public int getBlockData(TilePosc pos) { return data.get(key(pos)); }
	@Override
	public TileEntity getTileEntity(TilePosc pos) { return tileEntities.get(key(pos)); }

	public void setTileEntity(TilePosc pos, TileEntity tileEntity) {
		tileEntity.worldObj = this;
		tileEntity.x = pos.x();
		tileEntity.y = pos.y();
		tileEntity.z = pos.z();
		tileEntity.tilePos.set(pos);
		tileEntities.put(key(pos), tileEntity);
	}

	public void removeTileEntity(TilePosc pos) { tileEntities.remove(key(pos)); }

	/** Sets the block and its data with no notification; returns whether anything changed. */
	public boolean setBlockTypeDataRaw(TilePosc pos, Block<?> block, int blockData) {
		long k = key(pos);
		if (ids.get(k) == block.id() && data.get(k) == blockData) return false;
		if (ids.get(k) != block.id()) tileEntities.remove(k);
		if (block.id() == 0) {
			ids.remove(k);
			data.remove(k);
		} else {
			ids.put(k, block.id());
			data.put(k, blockData);
		}
		return true;
	}

	public boolean setBlockTypeRaw(TilePosc pos, Block<?> block) { return setBlockTypeDataRaw(pos, block, 0); }
	public boolean setBlockType(TilePosc pos, Block<?> block) { return setBlockTypeData(pos, block, 0); }

	/**
	 * Sets the block and its data; a new block type drops the old tile entity's contents, tells the old logic it
	 * was removed, gets its tile entity and is told it was placed, unless the old logic put another block there.
	 */
	public boolean setBlockTypeData(TilePosc pos, Block<?> block, int blockData) {
		Block<?> old = getBlockType(pos);
		int oldData = getBlockData(pos);
		TileEntity oldEntity = getTileEntity(pos);
		if (!setBlockTypeDataRaw(pos, block, blockData)) return false;
		if (old == block) return true;
		TilePos p = new TilePos(pos);
		if (oldEntity != null) {
			oldEntity.dropContents(this, p.x, p.y, p.z);
			// The old logic is told while its tile entity is still there; it goes afterwards unless the logic replaced it.
			tileEntities.put(key(p), oldEntity);
		}
		old.getLogic().onRemoved(this, p, oldData);
		if (oldEntity != null && tileEntities.get(key(p)) == oldEntity) tileEntities.remove(key(p));
		if (getBlockType(p) != block) return true;
		if (block.getEntityFactory() != null && getTileEntity(p) == null) setTileEntity(p, block.getEntityFactory().get());
		block.getLogic().onPlacedByWorld(this, p);
		return true;
	}

	public boolean setBlockTypeNotify(TilePosc pos, Block<?> block) {
		if (!setBlockType(pos, block)) return false;
		notifyBlocksOfNeighborChange(pos, block);
		return true;
	}

	public boolean setBlockTypeDataNotify(TilePosc pos, Block<?> block, int blockData) {
		if (!setBlockTypeData(pos, block, blockData)) return false;
		notifyBlocksOfNeighborChange(pos, block);
		return true;
	}

	public void setBlockData(TilePosc pos, int blockData) {
		long k = key(pos);
		if (ids.containsKey(k)) data.put(k, blockData);
	}

	public void setBlockDataNotify(TilePosc pos, int blockData) {
		setBlockData(pos, blockData);
		notifyBlocksOfNeighborChange(pos, getBlockType(pos));
	}

	/** Tells the six neighbours of the position that the block there changed. */
	public void notifyBlocksOfNeighborChange(TilePosc pos, Block<?> block) {
		TilePos n = new TilePos();
		for (Direction d : Direction.values()) {
			if (d == Direction.NONE) continue;
			pos.add(d, n);
			getBlockType(n).getLogic().onNeighborChanged(this, n, block);
		}
	}

	/** Tells every block within the radius around the position, the position itself left out. */
	public void notifyShellBlocksInRadiusOfNeighborChange(int radius, TilePosc pos, Block<?> block) {
		TilePos n = new TilePos();
		for (int dx = -radius; dx <= radius; dx++) for (int dy = -radius; dy <= radius; dy++) for (int dz = -radius; dz <= radius; dz++) {
			if (dx == 0 && dy == 0 && dz == 0) continue;
			pos.add(dx, dy, dz, n);
			getBlockType(n).onNeighborChanged(this, n, block);
		}
	}

	public void scheduleBlockUpdate(TilePosc pos, Block<?> block, int delay) {
		scheduled.add(new long[]{time + delay, key(pos), block.id()});
	}

	public boolean canBlockSeeSky(TilePosc pos) {
		TilePos p = new TilePos(pos);
		for (p.y++; p.y < HEIGHT; p.y++) {
			if (!isAirBlock(p)) return false;
		}
		return true;
	}

	public boolean canBlockSeeTheSky(int x, int y, int z) { return canBlockSeeSky(new TilePos(x, y, z)); }

	/** A full solid cube, which other blocks can stand against. */
	public boolean isBlockNormalCube(TilePosc pos) { return getBlockType(pos).solid(); }
	public boolean isBlockOpaqueCube(TilePosc pos) { return getBlockType(pos).solid(); }
	public Material getBlockMaterial(TilePosc pos) { return getBlockType(pos).getMaterial(); }

	public final ParticleEmitters particleEmitters = new ParticleEmitters();

	/** The light at the position: full sky light where the sky is seen, no block light. */
	public byte getSavedLightIndex(TilePosc pos) { return LightIndexHelper.lightIndex2i(0, canBlockSeeSky(pos) ? 15 : 0); }
	public float getLightBrightness(TilePosc pos) { return LightIndexHelper.skyLight(getSavedLightIndex(pos)) / 15.0F; }
	/** Whether the position is inside a block that shuts light out, so its own light is that of its neighbours. */
	public boolean getBlockLitInteriorSurface(TilePosc pos) { return isBlockOpaqueCube(pos); }
	public boolean areBlocksLoaded(TilePosc from, TilePosc to) { return true; }

	/** Whether the blocks within the radius are loaded; the stand-in world is loaded everywhere. */
	public boolean areBlocksLoaded(TilePosc pos, int radius) { return true; }

	@SuppressWarnings("unchecked")
	public <T> T getGameRuleValue(GameRules.GameRule<T> rule) { return (T) gameRules.getOrDefault(rule, rule.defaultValue); }
	public <T> void setGameRuleValue(GameRules.GameRule<T> rule, T value) { gameRules.put(rule, value); }

	public void playSoundEffect(Entity player, SoundCategory category, double x, double y, double z, String name, float volume, float pitch) {
		keepLatest(sounds, name);
	}

	public void playSoundAtEntity(Entity listener, Entity source, String name, float volume, float pitch) {
		keepLatest(sounds, name);
	}

	/** Whether the player may change the block there; the stand-in world has no protected places. */
	public boolean canMineBlock(Player player, TilePosc pos) { return true; }

	/** Whether the block could be placed there: the place must be empty or hold a block that gives way to it. */
	public boolean canBlockIdBePlacedAt(int blockId, TilePosc pos, boolean ignoreEntities, Side side) {
		Block<?> there = getBlockType(pos);
		return pos.y() >= 0 && pos.y() < HEIGHT && (there == Blocks.AIR || there.hasTag(BlockTags.PLACE_OVERWRITES) || there.hasTag(BlockTags.BROKEN_BY_FLUIDS));
	}

	/** Tells the clients to redraw the position; there are no clients to tell. */
	public void markBlockNeedsUpdate(TilePosc pos) {}
	public void markBlockDirty(TilePosc pos) {}

	/** Sets the block, its data and the given tile entity with no notification. */
	public void setBlockTypeDataEntity(TilePosc pos, Block<?> block, int blockData, TileEntity tileEntity) {
		setBlockTypeDataRaw(pos, block, blockData);
		setTileEntity(pos, tileEntity);
	}

	/** Whether the block at pos, seen from the neighbour on the side's far end, gives a direct (strong) signal. */
	public boolean hasDirectSignal(TilePosc pos, Side side) {
		return getBlockType(pos).isEmittingDirectSignal(this, pos, side);
	}

	/** Whether any neighbour gives the position a direct signal. */
	public boolean hasDirectSignal(TilePosc pos) {
		TilePos n = new TilePos();
		for (Side side : Side.values()) {
			if (hasDirectSignal(pos.add(side, n), side)) return true;
		}
		return false;
	}

	/** Whether any neighbour gives the position a signal. */
	public boolean hasNeighborSignal(TilePosc pos) {
		TilePos n = new TilePos();
		for (Side side : Side.values()) {
			if (getBlockType(pos.add(side, n)).isEmittingSignal(this, n, side)) return true;
		}
		return false;
	}

	/** Sound and particle events sent to the clients; there are no clients to tell. */
	public void playBlockEvent(TilePosc pos, int eventId, int data) {}

	/** Tells the neighbours of a two-block shape, the position and the one next to it in the direction. */
	public void notifyBlocksInCapsuleOfNeighborChange(Direction direction, TilePosc pos, Block<?> block) {
		notifyBlocksOfNeighborChange(pos, block);
		notifyBlocksOfNeighborChange(pos.add(direction, new TilePos()), block);
	}

	/** Keeps the name, and only the latest 10000, so a long run does not fill the memory. */
	private static void keepLatest(List<String> names, String name) {
		names.add(name);
		if (names.size() > 10000) names.subList(0, names.size() - 10000).clear();
	}

	public void spawnParticle(String name, double x, double y, double z, double xd, double yd, double zd, int data, boolean force) {
		keepLatest(particles, name);
	}

	public void spawnParticle(String name, double x, double y, double z, double xd, double yd, double zd, int data, double maxDistance, boolean force) {
		keepLatest(particles, name);
	}

	/** Records the explosion; the stand-in destroys nothing. */
	public void createExplosion(Entity exploder, double x, double y, double z, float power, boolean fire, boolean smoke) {
		explosions.add(new double[]{x, y, z, power});
	}

	public List<Player> getPlayersWithinRange(double x, double y, double z, double range) {
		List<Player> found = new ArrayList<>();
		for (Player p : players) {
			if (p.distanceToSqr(x, y, z) <= range * range) found.add(p);
		}
		return found;
	}

	/** The entities and players of the class whose position lies in the box. */
	public <T extends Entity> List<T> getEntitiesWithinAABB(Class<T> type, AABBdc box) {
		List<T> found = new ArrayList<>();
		List<Entity> all = new ArrayList<>(entities);
		all.addAll(players);
		for (Entity e : all) {
			if (type.isInstance(e) && box.containsPoint(e.x, e.y, e.z)) found.add(type.cast(e));
		}
		return found;
	}

	public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity excluded, AABBdc box) {
		List<Entity> found = getEntitiesWithinAABB(Entity.class, box);
		found.remove(excluded);
		return found;
	}

	/** The nearest player within the range, or null. */
	public Player getClosestPlayer(double x, double y, double z, double range) {
		Player closest = null;
		for (Player p : getPlayersWithinRange(x, y, z, range)) {
			if (closest == null || p.distanceToSqr(x, y, z) < closest.distanceToSqr(x, y, z)) closest = p;
		}
		return closest;
	}

	public EntityItem dropItem(TilePosc pos, ItemStack stack) { return dropItem(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack); }

	public EntityItem dropItem(double x, double y, double z, ItemStack stack) {
		EntityItem item = new EntityItem(this, x, y, z, stack);
		entities.add(item);
		return item;
	}

	/** One game tick: players, due scheduled ticks, then random ticks among the ticking blocks, then tile entities. */
	public void tick() {
		time++;
		// A lightning flash lasts its ticks.
		if (lightningFlicker > 0) lightningFlicker--;
		for (Player player : players) player.tick();
		while (!scheduled.isEmpty() && scheduled.peek()[0] <= time) {
			long[] s = scheduled.poll();
			TilePos p = pos(s[1]);
			if (getBlockId(p) == s[2]) getBlockType(p).getLogic().updateTick(this, p, rand, false);
		}
		List<TilePos> ticking = new ArrayList<>();
		for (Long2IntOpenHashMap.Entry e : ids.long2IntEntrySet()) {
			if (getBlockType(pos(e.getLongKey())).shouldTick()) ticking.add(pos(e.getLongKey()));
		}
		for (int i = 0; i < randomTicksPerTick && !ticking.isEmpty(); i++) {
			TilePos p = ticking.get(rand.nextInt(ticking.size()));
			getBlockType(p).getLogic().updateTick(this, p, rand, true);
		}
		for (TileEntity te : new ArrayList<>(tileEntities.values())) te.tick();
	}
}
