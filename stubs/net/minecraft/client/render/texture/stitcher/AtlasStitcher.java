// Stand-in for the game engine: a texture atlas with its icons by id and one texture per layer by name. The
// stand-in places icons in a grid of 16-pixel cells as they are asked for; init gives each layer GL storage.
package net.minecraft.client.render.texture.stitcher;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.render.texture.Texture;

import org.lwjgl.opengl.GL11;

public class AtlasStitcher extends Texture {
	public final Map<String, Texture> layerTextureMap = new HashMap<>();
	/** The layers' textures by index, colour first. */
	public final Map<Integer, Texture> idToLayerMap = new HashMap<>();
	public final Map<String, IconCoordinate> iconMap = new LinkedHashMap<>();
	public final int width, height;
	public final int layerCount;
	public int preinits;

	public AtlasStitcher(int width, int height, String... layers) {
		this.width = width;
		this.height = height;
		this.layerCount = layers.length;
		List<Texture> textures = new ArrayList<>();
		for (String layer : layers) {
			Texture t = layer.equals(layers[0]) ? this : new Texture();
			layerTextureMap.put(layer, t);
			textures.add(t);
		}
		for (int i = 0; i < textures.size(); i++) idToLayerMap.put(i, textures.get(i));
	}

	public int getAtlasWidth() { return width; }
	public int getAtlasHeight() { return height; }
	public boolean hasMipmaps() { return false; }

	public void preinit() { preinits++; }

	/** Gives every layer an empty texture of the atlas's size in GL. */
	@Override
	public void init() {
		for (Texture layer : idToLayerMap.values()) {
			if (!layer.isGenerated()) layer.generate();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, layer.id());
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
		}
	}

	public void bind(Texture layer) { layer.bind(); }
}
