// Stand-in for the sound library: the codec for .ogg files. The sound system stand-in decodes nothing.
package paulscode.sound.codecs;

public class CodecJOrbis {
}
