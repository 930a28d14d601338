// Stand-in for the game engine: the texture packs in use; the stand-in has only the program's own resources.
package net.minecraft.client.render.texturepack;

import java.io.InputStream;

public class TexturePackList {
	public boolean anyHasFile(String name) { return TexturePackList.class.getResource(name) != null; }

	public InputStream getResourceAsStream(String name) { return TexturePackList.class.getResourceAsStream(name); }
}
