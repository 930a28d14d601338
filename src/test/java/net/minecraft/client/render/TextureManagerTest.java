/*
 * Checks how TextureManager loads textures. Loads are cached per path, and a missing path falls
 * back to a buffered placeholder, while the no-default loader returns null for it. In a hidden GL
 * window, refreshing registers the dynamic textures such as flowing lava, keyed by their atlas
 * NamespaceID, and repeated updates must change a frame's bytes.
 */
package net.minecraft.client.render;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.dynamictexture.DynamicTexture;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.TextureBuffered;
import net.minecraft.client.render.texture.TextureFile;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.util.collection.NamespaceID;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

class TextureManagerTest {
	@Test
	void texturesLoadFromResourcesWithAPlaceholderForMissingOnes() {
		Minecraft mc = new Minecraft();
		TextureManager manager = new TextureManager(mc, mc.texturePackList);
		Texture vignette = manager.loadTexture("/assets/minecraft/textures/misc/vignette.png");
		assertInstanceOf(TextureFile.class, vignette);
		// A second load of the same path returns the cached instance.
		assertSame(vignette, manager.loadTexture("/assets/minecraft/textures/misc/vignette.png"));
		// A missing path gives a TextureBuffered placeholder, which is also cached under that
		// path.
		Texture missing = manager.loadTexture("/nothing.png");
		assertInstanceOf(TextureBuffered.class, missing);
		assertSame(missing, manager.loadTexture("/nothing.png"));
		// Unlike loadTexture, this call returns null instead of a placeholder.
		assertNull(manager.loadTextureNoDefault("/also-nothing.png"));
		// The pixel at (0, 0) of the placeholder image must hold this value.
		assertEquals(0xFFF800F8, manager.getImage("/nothing.png").getRGB(0, 0), "the missing-texture checkerboard");
	}

	@Test
	void aRefreshInAWindowRegistersAndUploadsTheDynamicTextures() {
		long window = HiddenGLWindow.open();
		try {
			Minecraft mc = new Minecraft();
			TextureManager manager = new TextureManager(mc, mc.texturePackList);
			// An empty list is passed; the refresh still registers the dynamic textures, which the
			// window's GL context lets it upload.
			manager.refreshTextures(new ArrayList<>());
			NamespaceID lava = TextureRegistry.getTexture("minecraft:block/fluid/lava/flowing").namespaceId;
			DynamicTexture flowing = manager.dynamicTextures.get(lava);
			assertNotNull(flowing);
			assertTrue(manager.dynamicTextures.size() > 40, "water, lava, fire, jars, trommel and the portals of every colour");
			// The first frame is cloned so the later comparison is against the bytes as they were
			// before any updates.
			byte[] before = flowing.getImageData(0).clone();
			// Fifty updates are run, each called with false.
			for (int i = 0; i < 50; i++) manager.updateDynamicTextures(false);
			assertEquals(lava, flowing.targetTexture.namespaceId);
			assertNotEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(flowing.getImageData(0)), "frames are computed and uploaded");
			// The lava entry must still be in the map once all the updates are done.
			assertTrue(manager.dynamicTextures.containsKey(lava), "no update failed");
		} finally {
			GLFW.glfwDestroyWindow(window);
		}
	}
}
