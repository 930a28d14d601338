// Stand-in for the game engine: a texture read from a file of the texture packs.
package net.minecraft.client.render.texture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.helper.Textures;

public class TextureFile extends Texture {
	public final String name;

	public TextureFile(String name) { this.name = name; }

	/** Reads the image; false when the file cannot be read. */
	public boolean initFileTex(boolean mipmap) {
		try {
			image = Textures.readImage(Minecraft.getMinecraft().texturePackList.getResourceAsStream(name));
			return image != null;
		} catch (Exception e) {
			return false;
		}
	}
}
