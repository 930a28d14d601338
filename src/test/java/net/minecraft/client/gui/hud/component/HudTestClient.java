package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.render.TextureManager;

/** The client the HUD components were made with, set up over a fresh start world with its own HUD. */
public final class HudTestClient {
	public static Minecraft client() {
		if (Minecraft.getMinecraft() == null) new Minecraft();
		Minecraft mc = HudComponent.mc;
		mc.currentWorld = Start.createWorld(1);
		mc.thePlayer = mc.currentWorld.players.get(0);
		mc.currentScreen = null;
		mc.hudIngame = new HudIngame(mc);
		mc.textureManager = new TextureManager(mc, mc.texturePackList);
		// The player echoes sent chat through the newest client, which other tests may have made.
		Minecraft.getMinecraft().hudIngame = mc.hudIngame;
		mc.font.drawn.clear();
		return mc;
	}

	private HudTestClient() {}
}
