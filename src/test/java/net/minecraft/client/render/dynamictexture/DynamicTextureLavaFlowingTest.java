/*
 * Builds a 16x16 flowing-lava dynamic texture and checks its RGBA frames as it updates. After the
 * first update every pixel has red 155, green 0 and alpha 255. After 200 more updates no pixel's
 * red is below 155, and some pixels have gained green.
 */
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.util.collection.NamespaceID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DynamicTextureLavaFlowingTest {
	@Test
	void framesStartDarkRedAndHeatUpAsTheSurfaceSprings() {
		DynamicTextureLavaFlowing lava = new DynamicTextureLavaFlowing(new IconCoordinate(new NamespaceID("minecraft", "block/fluid/lava/flowing"), 16, 16));
		lava.postInit();
		lava.update();
		byte[] frame = lava.getImageData(0);
		// Each pixel takes four bytes, R, G, B and A, so 16 * 16 * 4 = 1024.
		assertEquals(16 * 16 * 4, frame.length);
		for (int i = 0; i < 256; i++) {
			// The mask with 0xFF reads a signed byte as 0 to 255; 155 is stored as -101.
			assertEquals(155, frame[i * 4] & 0xFF);
			assertEquals(0, frame[i * 4 + 1]);
			assertEquals(0xFF, frame[i * 4 + 3] & 0xFF);
		}
		int hot = 0;
		for (int tick = 0; tick < 200; tick++) lava.update();
		// The checks read the array fetched before the updates, so they rely on the updates
		// writing into that same array.
		for (int i = 0; i < 256; i++) {
			assertTrue((frame[i * 4] & 0xFF) >= 155);
			if ((frame[i * 4 + 1] & 0xFF) > 0) hot++;
		}
		assertTrue(hot > 0, "some cells have heated to yellow");
	}
}
