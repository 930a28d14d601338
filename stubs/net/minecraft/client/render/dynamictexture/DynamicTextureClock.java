// Stand-in for the game engine: the animated clock texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

public class DynamicTextureClock extends DynamicTextureFlat {
	public DynamicTextureClock(Minecraft mc) { super(TextureRegistry.getTexture("minecraft:item/tool_clock"), 0xD0B040); }
}
