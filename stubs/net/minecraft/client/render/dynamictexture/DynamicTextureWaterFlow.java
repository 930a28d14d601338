// Stand-in for the game engine: the animated flowing water texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureWaterFlow extends DynamicTextureFlat {
	public DynamicTextureWaterFlow(IconCoordinate target) { super(target, 0x3050D0); }
}
