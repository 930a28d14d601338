// Stand-in for the game engine: the sound index, holding sound events by path. It starts with the events the
// project's code names, each over a blank placeholder file under /assets/minecraft/sounds/.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SoundRepository {
	public static final SoundRepository SOUNDS = new SoundRepository();

	private final Map<String, SoundEvent> events = new LinkedHashMap<>();
	private final Random random = new Random();

	static {
		SOUNDS.registerFile("ambient.cave", "ambient/cave/cave1.wav", null);
		SOUNDS.registerFile("music.default.overworld", "music/default/overworld.wav", "Overworld");
		SOUNDS.registerFile("music.default.underground", "music/default/underground.wav", "Underground");
	}

	private void registerFile(String path, String file, String title) {
		SoundEvent event = new SoundEvent(path, null);
		SoundEntry entry = new SoundEntry(event, SoundEntry.Type.FILE, file);
		entry.title = title;
		entry.shouldStream = title != null;
		event.entries.add(entry);
		register(event);
	}

	public void register(SoundEvent event) { events.put(event.path, event); }

	public SoundEvent getSoundEvent(String path) { return events.get(path); }

	/** A random entry of the named event, or null when there is no such event. */
	public SoundEntry getSoundEntry(String name) {
		SoundEvent event = events.get(name);
		return event == null ? null : event.getRandomEntry();
	}

	/** A random event among those under the given path, or null when there is none. */
	public SoundEvent getRandomSoundFromCategory(String category) {
		List<SoundEvent> found = new ArrayList<>();
		for (SoundEvent event : events.values()) {
			if (event.path.startsWith(category + ".")) found.add(event);
		}
		return found.isEmpty() ? null : found.get(random.nextInt(found.size()));
	}
}
