// Stand-in for the game engine: the client, holding the player, camera, toasts and subtitles. The last one made
// is the one getMinecraft() returns.
package net.minecraft.client;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.sound.SubtitleTracker;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

public class Minecraft {
	private static Minecraft theMinecraft;

	public Player thePlayer;
	public EntityCamera activeCamera;
	public final GuiToast guiToasts = new GuiToast();
	public final SubtitleTracker subtitleTracker = new SubtitleTracker();
	public final FontRenderer font = new FontRenderer();
	public Screen currentScreen;
	public final PlayerController playerController = new PlayerController();
	public World currentWorld;
	public int displayWidth = 427, displayHeight = 240;

	public Minecraft() { theMinecraft = this; }

	public static Minecraft getMinecraft() { return theMinecraft; }

	/** Closes the open screen and shows the given one (null for none), sized to the window. */
	public void displayScreen(Screen screen) {
		if (currentScreen != null) currentScreen.removed();
		currentScreen = screen;
		if (screen != null) screen.setWorldAndResolution(this, displayWidth, displayHeight);
	}
}
