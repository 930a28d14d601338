// Stand-in for the game engine: the animated firefly jar texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureFireflyJar extends DynamicTextureFlat {
	public DynamicTextureFireflyJar(IconCoordinate target) { super(target, 0xFFFF80); }
}
