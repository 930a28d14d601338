// Stand-in for the game engine: the animated fire texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureFire extends DynamicTextureFlat {
	public DynamicTextureFire(IconCoordinate target, boolean cold, boolean sulfuric) { super(target, cold ? 0x40A0FF : sulfuric ? 0xC0FF40 : 0xFF8020); }
}
