// Stand-in for the game engine: image reading, and the magenta and black checkerboard shown for a missing texture.
package net.minecraft.client.util.helper;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class Textures {
	public static final BufferedImage missingTexture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

	static {
		for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) missingTexture.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
	}

	public static BufferedImage readImage(InputStream in) throws IOException {
		if (in == null) throw new IOException("no such resource");
		try (in) {
			BufferedImage image = ImageIO.read(in);
			if (image == null) throw new IOException("not an image");
			return image;
		}
	}

	private Textures() {}
}
