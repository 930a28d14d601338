// Stand-in for the game engine: the animated still water texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureWaterStill extends DynamicTextureFlat {
	public DynamicTextureWaterStill(IconCoordinate target, IconCoordinate boilingOverlay) { super(target, 0x2040C0); }
}
