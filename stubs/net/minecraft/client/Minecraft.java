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
	/** The in-game HUD and the texture manager, which the client makes when it starts. */
	public net.minecraft.client.gui.hud.HudIngame hudIngame;
	public net.minecraft.client.render.TextureManager textureManager;
	public final PlayerController playerController = new PlayerController();
	public World currentWorld;
	public int displayWidth = 427, displayHeight = 240;
	public static final String VERSION = "7.3";
	public final GameWindow gameWindow = new GameWindow();
	public final ScaledResolution resolution = new ScaledResolution(this);
	public final net.minecraft.client.render.WorldRenderer worldRenderer = new net.minecraft.client.render.WorldRenderer();
	public final net.minecraft.client.render.Renderer renderer = new net.minecraft.client.render.Renderer(gameWindow);
	public final net.minecraft.client.render.texturepack.TexturePackList texturePackList = new net.minecraft.client.render.texturepack.TexturePackList();
	public final Refreshable skinVariantList = new Refreshable();
	public final Refreshable mainMenuBackground = new Refreshable();
	public net.minecraft.client.input.InputType inputType = net.minecraft.client.input.InputType.KEYBOARD_MOUSE;
	/** The frame rate line of the debug screen. */
	public String lineDebug = "";
	public int debugAtlasLayer;
	/** What the player looks at, or null. */
	public net.minecraft.core.util.phys.HitResult objectMouseOver;
	/** The terrain renderer; the stand-in has none. */
	public Object terrainRenderer;

	public boolean isMultiplayerWorld() { return thePlayer instanceof net.minecraft.client.entity.player.PlayerLocalMultiplayer; }
	public String getRendererDebugInfo() { return "C: 0/0"; }
	public String getEntityDebugInfoString() { return "E: " + (currentWorld == null ? 0 : currentWorld.entities.size()); }
	public String getEntityCountsInfoString() { return "P: " + (currentWorld == null ? 0 : currentWorld.players.size()); }
	public String getChunkProviderInfoString() { return currentWorld == null || currentWorld.getChunkProvider() == null ? "Chunks: in memory" : currentWorld.getChunkProvider().getClass().getSimpleName(); }

	public Minecraft() { theMinecraft = this; }

	public static Minecraft getMinecraft() { return theMinecraft; }

	/** Closes the open screen and shows the given one (null for none), sized to the window. */
	public void displayScreen(Screen screen) {
		if (currentScreen != null) currentScreen.removed();
		currentScreen = screen;
		if (screen != null) screen.setWorldAndResolution(this, displayWidth, displayHeight);
	}
}
