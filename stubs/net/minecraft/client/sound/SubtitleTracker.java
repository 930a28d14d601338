// Stand-in for the game engine: the sounds heard lately, with where they were heard, for the subtitles.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;

public class SubtitleTracker {
	public record Heard(SoundEvent event, double x, double y, double z) {}

	public final List<Heard> heard = new ArrayList<>();

	/** Keeps the latest 100, so a long run does not fill the memory. */
	public void heardSound(SoundEvent event, double x, double y, double z) {
		heard.add(new Heard(event, x, y, z));
		if (heard.size() > 100) heard.remove(0);
	}
}
