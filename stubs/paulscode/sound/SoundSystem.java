// Stand-in for the sound library, as a device stand-in: keeps its sources and their state (playing, volume,
// pitch, position, file and codec) and the listener, and plays no audio. A source plays until it is stopped.
package paulscode.sound;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each named source's settings and the listener in fields and applies every call at once,
 * playing no audio, unlike the library, which queues commands for its own thread and sends sound
 * to the device.
 */
public class SoundSystem {
	public static class Source {
		public final boolean priority, streaming, loop;
		public final URL url;
		public final String identifier;
		public final Class<?> codec;
		public float x, y, z, volume = 1.0F, pitch = 1.0F, distance;
		public int attenuationModel;
		public boolean playing;

		Source(boolean priority, boolean streaming, URL url, String identifier, boolean loop, float x, float y, float z, int attenuationModel, float distance) {
			this.priority = priority;
			this.streaming = streaming;
			this.url = url;
			this.identifier = identifier;
			this.loop = loop;
			this.codec = SoundSystemConfig.getCodec(identifier);
			this.x = x;
			this.y = y;
			this.z = z;
			this.attenuationModel = attenuationModel;
			this.distance = distance;
		}
	}

	public final Class<?> library;
	public final Map<String, Source> sources = new HashMap<>();
	public final float[] listenerPosition = new float[3];
	public final float[] listenerOrientation = {0.0F, 0.0F, -1.0F, 0.0F, 1.0F, 0.0F};
	public boolean cleanedUp;

	public SoundSystem() {
		if (SoundSystemConfig.libraries.isEmpty()) throw new IllegalStateException("no sound library was added");
		library = SoundSystemConfig.libraries.get(0);
	}

	public void newSource(boolean priority, String sourceName, URL url, String identifier, boolean loop, float x, float y, float z, int attenuationModel, float distance) {
		addSource(sourceName, new Source(priority, false, url, identifier, loop, x, y, z, attenuationModel, distance));
	}

	public void newStreamingSource(boolean priority, String sourceName, URL url, String identifier, boolean loop, float x, float y, float z, int attenuationModel, float distance) {
		addSource(sourceName, new Source(priority, true, url, identifier, loop, x, y, z, attenuationModel, distance));
	}

	public void backgroundMusic(String sourceName, URL url, String identifier, boolean loop) {
		addSource(sourceName, new Source(true, true, url, identifier, loop, 0.0F, 0.0F, 0.0F, 0, 0.0F));
	}

	/** A file whose extension has no codec cannot be read, so no source is made for it. */
	private void addSource(String sourceName, Source source) {
		if (source.codec == null) {
			sources.remove(sourceName);
			return;
		}
		sources.put(sourceName, source);
	}

	public void play(String sourceName) {
		Source source = sources.get(sourceName);
		// Only stop or cleanup ends playing here, whereas the library also ends a source that is
		// not looping once its sound runs out.
		if (source != null) source.playing = true;
	}

	public void stop(String sourceName) {
		Source source = sources.get(sourceName);
		if (source != null) source.playing = false;
	}

	public boolean playing(String sourceName) {
		Source source = sources.get(sourceName);
		return source != null && source.playing;
	}

	public void setVolume(String sourceName, float volume) {
		Source source = sources.get(sourceName);
		if (source != null) source.volume = Math.max(0.0F, Math.min(1.0F, volume));
	}

	public void setPitch(String sourceName, float pitch) {
		Source source = sources.get(sourceName);
		if (source != null) source.pitch = pitch;
	}

	public void setListenerPosition(float x, float y, float z) {
		listenerPosition[0] = x;
		listenerPosition[1] = y;
		listenerPosition[2] = z;
	}

	public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
		System.arraycopy(new float[]{lookX, lookY, lookZ, upX, upY, upZ}, 0, listenerOrientation, 0, 6);
	}

	public void cleanup() {
		sources.clear();
		cleanedUp = true;
	}
}
