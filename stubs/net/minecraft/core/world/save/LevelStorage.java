// Stand-in for the game engine: a save, giving each dimension its chunk loader, and the save's level data.
package net.minecraft.core.world.save;

import java.util.UUID;

import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.ChunkLoader;

public class LevelStorage {
	/** The data of the whole save. */
	public static class LevelData {
		private UUID lastPlayerUUID;

		public void setLastPlayerUUID(UUID uuid) { lastPlayerUUID = uuid; }
		public UUID getLastPlayerUUID() { return lastPlayerUUID; }
	}

	public final LevelData levelData = new LevelData();

	public ChunkLoader getChunkLoader(Dimension dimension) { return new ChunkLoader(dimension); }
}
