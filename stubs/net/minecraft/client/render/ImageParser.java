// Stand-in for the game engine: reshapes a fetched image, as for old skins.
package net.minecraft.client.render;

import java.awt.image.BufferedImage;

public interface ImageParser {
	BufferedImage parseUserSkin(BufferedImage image);
}
