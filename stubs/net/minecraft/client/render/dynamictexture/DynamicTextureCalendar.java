// Stand-in for the game engine: the animated calendar texture, drawn flat (see DynamicTextureFlat).
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

public class DynamicTextureCalendar extends DynamicTextureFlat {
	public DynamicTextureCalendar(Minecraft mc) { super(TextureRegistry.getTexture("minecraft:item/tool_calendar"), 0xC0A080); }
}
