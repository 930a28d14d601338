// Stand-in for the game engine: a texture made from an image held in memory.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;

public class TextureBuffered extends Texture {
	public TextureBuffered(BufferedImage image, boolean blur, boolean clamp, boolean mipmap) { this.image = image; }
}
