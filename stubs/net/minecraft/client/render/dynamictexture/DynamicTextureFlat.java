// Stand-in for the game engine: the base of the engine's own animated textures, which are not rebuilt; each frame
// fills the icon with one opaque colour.
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureFlat extends DynamicTexture {
	private final int rgb;

	public DynamicTextureFlat(IconCoordinate target, int rgb) {
		super(target);
		this.rgb = rgb;
	}

	@Override
	public void update() {
		byte[] image = getImageData(layerColor);
		for (int i = 0; i < image.length; i += 4) {
			image[i] = (byte) (rgb >> 16);
			image[i + 1] = (byte) (rgb >> 8);
			image[i + 2] = (byte) rgb;
			image[i + 3] = -1;
		}
	}
}
