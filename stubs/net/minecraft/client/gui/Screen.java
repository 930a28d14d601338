// Stand-in for the game engine: a full-window screen over an optional parent, with its size, buttons, input
// calls and the cursor shape it wants.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.window.CursorShape;

public class Screen extends Gui {
	public Minecraft mc;
	public net.minecraft.client.render.font.FontRenderer fontRenderer;
	public int width, height;
	public final Screen parentScreen;
	public final List<Object> buttons = new ArrayList<>();
	public CursorShape desiredCursor = CursorShape.ARROW;

	public Screen(Screen parentScreen) { this.parentScreen = parentScreen; }
	public Screen() { this(null); }

	/** Sets the screen up for the window's size, as the client does when it shows the screen. */
	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		this.mc = mc;
		this.fontRenderer = mc.font;
		this.width = width;
		this.height = height;
		buttons.clear();
		init();
	}

	public void init() {}
	public void removed() {}
	public void tick() {}
	public void render(int mx, int my, float partialTick) {}
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {}
	public void mouseClicked(int mx, int my, int buttonNum) {}
	public void mouseReleased(int mx, int my, int buttonNum) {}
	public void setDesiredCursor(CursorShape shape) { desiredCursor = shape; }
}
