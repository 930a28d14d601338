// Stand-in for the sound library: the codec for .wav files. The sound system stand-in decodes nothing.
package paulscode.sound.codecs;

public class CodecWav {
}
