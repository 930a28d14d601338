// Stand-in for the game engine: the codec for .mus music files. The sound system stand-in decodes nothing.
package net.minecraft.client.sound;

public class CodecMus {
}
