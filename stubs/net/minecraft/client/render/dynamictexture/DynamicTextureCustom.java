// Stand-in for the game engine: the animated texture-pack texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.meta.AnimationProperties;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class DynamicTextureCustom extends DynamicTextureFlat {
	public DynamicTextureCustom(IconCoordinate target, AnimationProperties properties) { super(target, 0x8040C0); }
}
