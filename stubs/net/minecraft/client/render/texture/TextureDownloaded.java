// Stand-in for the game engine: a texture fetched from a web address; the stand-in fetches nothing, so it has no
// image and never binds.
package net.minecraft.client.render.texture;

import net.minecraft.client.render.ImageParser;

public class TextureDownloaded extends Texture {
	public final String url;
	public final ImageParser parser;

	public TextureDownloaded(String url, ImageParser parser) {
		this.url = url;
		this.parser = parser;
	}

	@Override
	public boolean bind() { return isGenerated() && super.bind(); }
}
