// Stand-in for the game engine: the atlas icons by id; each id gets one 16x16 icon the first time it is asked for.
package net.minecraft.client.render.texture.stitcher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.util.collection.NamespaceID;

public final class TextureRegistry {
	private static final Map<String, IconCoordinate> ICONS = new HashMap<>();

	public static IconCoordinate getTexture(String id) {
		return ICONS.computeIfAbsent(id, key -> new IconCoordinate(NamespaceID.fromPool(key), 16, 16));
	}

	private TextureRegistry() {}
}
