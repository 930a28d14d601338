// Stand-in for the sound library: the libraries and the codecs (by file extension) a new SoundSystem uses.
package paulscode.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SoundSystemConfig {
	static final List<Class<?>> libraries = new ArrayList<>();
	static final Map<String, Class<?>> codecs = new HashMap<>();

	public static void addLibrary(Class<?> library) {
		if (!libraries.contains(library)) libraries.add(library);
	}

	public static void setCodec(String extension, Class<?> codec) {
		codecs.put(extension.toLowerCase(Locale.ROOT), codec);
	}

	static Class<?> getCodec(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? null : codecs.get(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
	}
}
