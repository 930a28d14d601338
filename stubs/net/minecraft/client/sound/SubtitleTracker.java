// Stand-in for the game engine: the sounds heard lately, with where they were heard, for the subtitles.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;

public class SubtitleTracker {
	public record Heard(SoundEvent event, double x, double y, double z) {}

	public final List<Heard> heard = new ArrayList<>();

	public void heardSound(SoundEvent event, double x, double y, double z) { heard.add(new Heard(event, x, y, z)); }
}
