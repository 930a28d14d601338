// Stand-in for the game engine: the "now playing" toast, with the track's title and author.
package net.minecraft.client.gui.toasts;

public class MusicToast {
	public final String title;
	public final String author;

	public MusicToast(String title, String author) {
		this.title = title;
		this.author = author;
	}
}
