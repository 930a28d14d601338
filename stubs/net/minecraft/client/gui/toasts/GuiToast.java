// Stand-in for the game engine: the queue of toasts waiting to be shown.
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.List;

public class GuiToast {
	public final List<MusicToast> toasts = new ArrayList<>();

	public void addToast(MusicToast toast) { toasts.add(toast); }
}
