// Stand-in for the game engine: the animated compass texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureCompass extends DynamicTextureFlat {
	public DynamicTextureCompass(Minecraft mc, IconCoordinate target) { super(target, 0x909090); }
}
