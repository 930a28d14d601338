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

	public AtlasStitcher parentAtlas;
	/** Data the texture pack attached to the icon, by name. */
	public final java.util.Map<String, Object> meta = new java.util.HashMap<>();

	public boolean hasMeta(String key) { return meta.containsKey(key); }
	public <T> T getMeta(String key, Class<T> type) { return type.cast(meta.get(key)); }

	public int getArea() { return width * height; }

	// The icon's rectangle in the atlas's 0..1 texture space; without an atlas the icon is the whole texture.
	public double getIconUMin() { return parentAtlas == null ? 0 : (double) iconX / parentAtlas.width; }
	public double getIconVMin() { return parentAtlas == null ? 0 : (double) iconY / parentAtlas.height; }
	public double getIconUSize() { return parentAtlas == null ? 1 : (double) width / parentAtlas.width; }
	public double getIconVSize() { return parentAtlas == null ? 1 : (double) height / parentAtlas.height; }
	/** A point inside the icon, at a fraction of its width or height. */
	public double getSubIconU(double fraction) { return getIconUMin() + getIconUSize() * fraction; }
	public double getSubIconV(double fraction) { return getIconVMin() + getIconVSize() * fraction; }
	public double getIconUMax() { return getIconUMin() + getIconUSize(); }
	public double getIconVMax() { return getIconVMin() + getIconVSize(); }
}
