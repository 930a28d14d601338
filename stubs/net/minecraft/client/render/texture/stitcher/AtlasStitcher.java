// Stand-in for the game engine: a texture atlas, one texture per layer by name.
package net.minecraft.client.render.texture.stitcher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.texture.Texture;

public class AtlasStitcher extends Texture {
	public final Map<String, Texture> layerTextureMap = new HashMap<>();
	public final int width, height;

	public AtlasStitcher(int width, int height, String... layers) {
		this.width = width;
		this.height = height;
		for (String layer : layers) layerTextureMap.put(layer, new Texture());
	}
}
