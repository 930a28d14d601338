// Stand-in for the game engine: the kind of world, with its sea level, height range, filler block and ocean blocks.
package net.minecraft.core.world.type;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class WorldType {
	private final int oceanY;
	private final int minY;
	private final int maxY;
	private final int fillerBlockId;
	private final int[] oceanBlockIds;
	/** Whether a bed may set the spawn here; beds explode where it may not. */
	public boolean mayRespawn = true;
	private final Set<Tag<WorldType>> tags = new HashSet<>();

	public WorldType(int oceanY) { this(oceanY, 0, World.HEIGHT - 1, Blocks.STONE.id(), Blocks.FLUID_WATER_STILL.id()); }

	public WorldType(int oceanY, int minY, int maxY, int fillerBlockId, int... oceanBlockIds) {
		this.oceanY = oceanY;
		this.minY = minY;
		this.maxY = maxY;
		this.fillerBlockId = fillerBlockId;
		this.oceanBlockIds = oceanBlockIds;
	}

	/** The world type's wind, or null for none. */
	public net.minecraft.core.world.wind.WindProvider getWindManager() { return null; }
	public ChunkGenerator createChunkGenerator(World world) { return new ChunkGenerator(world); }
	public int getOceanY() { return oceanY; }
	public int getMinY(World world) { return minY; }
	public int getMaxY(World world) { return maxY; }
	public int getFillerBlockId() { return fillerBlockId; }
	public int[] getOceanBlockIds() { return oceanBlockIds; }
	public boolean mayRespawn() { return mayRespawn; }
	@SafeVarargs
	public final WorldType withTags(Tag<WorldType>... tags) { this.tags.addAll(List.of(tags)); return this; }
	public boolean hasTag(Tag<WorldType> tag) { return tags.contains(tag); }
}
