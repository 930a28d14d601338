// Stand-in for the game engine: one shared direct byte buffer for texture uploads, grown when too small.
package net.minecraft.client.util.helper;

import java.nio.ByteBuffer;

public final class Buffer {
	public static ByteBuffer buffer = ByteBuffer.allocateDirect(1 << 20);

	public static void checkBufferSize(int size) {
		if (buffer.capacity() < size) buffer = ByteBuffer.allocateDirect(size);
	}

	public static void reset() { buffer.clear(); }

	private Buffer() {}
}
