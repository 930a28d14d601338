// Stand-in for the game engine: the block ids of one chunk while it is generated, from the lowest to the highest y.
package net.minecraft.core.world.generate.chunk;

public class ChunkGeneratorResult {
	private final int minY;
	private final int height;
	private final short[] blocks;

	public ChunkGeneratorResult(int minY, int maxY) {
		this.minY = minY;
		this.height = maxY - minY + 1;
		this.blocks = new short[16 * 16 * height];
	}

	private int index(int x, int y, int z) { return (x * 16 + z) * height + y - minY; }

	public int getBlock(int x, int y, int z) { return blocks[index(x, y, z)]; }
	public void setBlock(int x, int y, int z, int id) { blocks[index(x, y, z)] = (short) id; }
}
