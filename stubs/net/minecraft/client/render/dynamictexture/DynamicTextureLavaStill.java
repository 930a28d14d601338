// Stand-in for the game engine: the animated still lava texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureLavaStill extends DynamicTextureFlat {
	public DynamicTextureLavaStill(IconCoordinate target) { super(target, 0xD04000); }
}
