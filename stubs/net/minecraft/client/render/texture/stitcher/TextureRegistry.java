// Stand-in for the game engine: the atlas icons by id; each id gets one 16x16 icon the first time it is asked for.
package net.minecraft.client.render.texture.stitcher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.texture.meta.AnimationProperties;
import net.minecraft.core.util.collection.NamespaceID;

public final class TextureRegistry {
	/** The block and item atlas, 1024 pixels square, with colour, emissive and colour-mask layers. */
	public static final AtlasStitcher worldAtlas = new AtlasStitcher(1024, 1024, "color", "emissive", "maskColor");
	/** The GUI's sprites, such as the HUD's bars. */
	public static final AtlasStitcher guiSpriteAtlas = new AtlasStitcher(512, 512, "color");
	public static final java.util.List<AtlasStitcher> atlases = java.util.List.of(worldAtlas, guiSpriteAtlas);
	private static final Map<String, IconCoordinate> ICONS = new HashMap<>();

	public static IconCoordinate getTexture(String id) {
		return ICONS.computeIfAbsent(id, key -> {
			IconCoordinate icon = new IconCoordinate(NamespaceID.fromPool(key), 16, 16);
			AtlasStitcher atlas = key.contains(":gui/") ? guiSpriteAtlas : worldAtlas;
			int slot = atlas.iconMap.size(), perRow = atlas.width / 16;
			icon.iconX = slot % perRow * 16;
			icon.iconY = slot / perRow * 16;
			icon.parentAtlas = atlas;
			// The portals' art is animated; their icons carry the frame timing as their pack data would.
			if (key.contains(":block/portal_")) icon.meta.put("animation", new AnimationProperties(2));
			atlas.iconMap.put(key, icon);
			return icon;
		});
	}

	private TextureRegistry() {}
}
