// Stand-in for the game engine: the atlas icons by id; each id gets one 16x16 icon the first time it is asked for.
package net.minecraft.client.render.texture.stitcher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.util.collection.NamespaceID;

public final class TextureRegistry {
	/** The block and item atlas, 1024 pixels square, with colour, emissive and colour-mask layers. */
	public static final AtlasStitcher worldAtlas = new AtlasStitcher(1024, 1024, "color", "emissive", "maskColor");
	private static final Map<String, IconCoordinate> ICONS = new HashMap<>();

	public static IconCoordinate getTexture(String id) {
		return ICONS.computeIfAbsent(id, key -> {
			IconCoordinate icon = new IconCoordinate(NamespaceID.fromPool(key), 16, 16);
			int slot = ICONS.size();
			icon.iconX = slot % 64 * 16;
			icon.iconY = slot / 64 * 16;
			icon.parentAtlas = worldAtlas;
			return icon;
		});
	}

	private TextureRegistry() {}
}
