// Stand-in for the game engine: the achievements screen, reduced to building a page's background: one tile grid
// per layer, filled from the page's tiles and then post-processed by the page.
package net.minecraft.client.gui.achievements;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.gui.achievements.data.AchievementPage;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class ScreenAchievements {
	/** One background layer: a tile icon per cell, in the layer's own coordinates; null is an empty cell. */
	public static class BGLayer {
		public final int id;
		private final Map<Long, IconCoordinate> tiles = new HashMap<>();

		public BGLayer(int id) { this.id = id; }

		public void put(IconCoordinate icon, int x, int y) { tiles.put(((long) x << 32) | (y & 0xFFFFFFFFL), icon); }
		public IconCoordinate get(int x, int y) { return tiles.get(((long) x << 32) | (y & 0xFFFFFFFFL)); }
	}

	/** Builds each layer of the page's background over width by height tiles whose top left is at orgX, orgY. */
	public BGLayer[] buildBackground(AchievementPage page, long seed, int orgX, int orgY, int width, int height) {
		Random random = new Random(seed);
		BGLayer[] layers = new BGLayer[page.backgroundLayers()];
		for (int l = 0; l < layers.length; l++) {
			layers[l] = new BGLayer(l);
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) layers[l].put(page.getBackgroundTile(this, l, random, orgX + x, orgY + y), x, y);
			}
			page.postProcessBackground(this, random, layers[l], orgX, orgY);
		}
		return layers;
	}
}
