// Stand-in for the game engine: the animated trommel texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureTrommel extends DynamicTextureFlat {
	public DynamicTextureTrommel(Minecraft mc, IconCoordinate target, boolean front) { super(target, 0x806040); }
}
