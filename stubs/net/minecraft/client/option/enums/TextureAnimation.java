// Stand-in for the game engine: which texture animations run: none, the built-in ones, or those of texture packs too.
package net.minecraft.client.option.enums;

public enum TextureAnimation {
	OFF, NATIVE, CUSTOM
}
