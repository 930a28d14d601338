// Stand-in for the game engine: one icon's place in a texture atlas, named by its id, with its size in pixels.
package net.minecraft.client.render.texture.stitcher;

import net.minecraft.core.util.collection.NamespaceID;

public class IconCoordinate {
	public final NamespaceID namespaceId;
	public int iconX, iconY;
	public final int width, height;

	public IconCoordinate(NamespaceID namespaceId, int width, int height) {
		this.namespaceId = namespaceId;
		this.width = width;
		this.height = height;
	}

	public int getArea() { return width * height; }
}
