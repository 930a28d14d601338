/*
 * Renders the in-game HUD of the test client and checks the text and quads it draws. Timed
 * messages count down by game ticks, not frames. An unbound key and the portal overlay change the
 * quad count. The debug screen places the looked-at block's lines in the right column.
 */
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.HudTestClient;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.HiddenGLWindow;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;

import static org.junit.jupiter.api.Assertions.*;

class HudIngameTest {
	/**
	 * Returns the first drawn text that contains the string, or fails with the missing text in the
	 * message.
	 */
	private static FontRenderer.Drawn find(Minecraft mc, String text) {
		return mc.font.drawn.stream().filter(d -> d.text().contains(text)).findFirst().orElseThrow(() -> new AssertionError(text + " not drawn"));
	}

	@Test
	void aFrameDrawsTheChatAndTheRecordTextWhichCountsDown() {
		Minecraft mc = HudTestClient.client();
		HudIngame hud = mc.hudIngame;
		hud.addChatMessage("first");
		hud.setRecordPlayingMessage("C418 - cat");
		hud.renderGameOverlay(0, false, 0, 0);
		assertNotNull(find(mc, "first"));
		assertNotNull(find(mc, "Now playing: C418 - cat"));
		// After sixty ticks the record text is gone. The chat is cleared so the old line cannot be
		// drawn either.
		for (int i = 0; i < 60; i++) hud.updateTick();
		mc.font.drawn.clear();
		hud.clearChatMessages();
		hud.renderGameOverlay(0, false, 0, 0);
		assertTrue(mc.font.drawn.stream().noneMatch(d -> d.text().contains("Now playing") || d.text().equals("first")));
		// The time string and facing come from the test client's world and player, with a yaw of
		// 90 giving west.
		assertEquals("6:00", HudIngame.getTimeString(mc));
		mc.thePlayer.yRot = 90;
		assertEquals(Direction.WEST, HudIngame.getFacingDirection(mc.thePlayer));
	}

	@Test
	void theHeldItemsNameShowsForTicksNotFrames() {
		Minecraft mc = HudTestClient.client();
		mc.thePlayer.heldItem = new ItemStack(Items.TOOL_COMPASS);
		// Five hundred frames followed by 79 ticks still show the held item's name. The eightieth
		// tick removes it, so frames do not shorten its time on screen.
		for (int i = 0; i < 500; i++) mc.hudIngame.renderGameOverlay(0, false, 0, 0);
		for (int i = 0; i < 79; i++) mc.hudIngame.updateTick();
		mc.font.drawn.clear();
		mc.hudIngame.renderGameOverlay(0, false, 0, 0);
		String name = new ItemStack(Items.TOOL_COMPASS).getDisplayName();
		assertNotNull(find(mc, name));
		mc.hudIngame.updateTick();
		mc.font.drawn.clear();
		mc.hudIngame.renderGameOverlay(0, false, 0, 0);
		assertTrue(mc.font.drawn.stream().noneMatch(d -> d.text().equals(name)), "gone after eighty ticks");
	}

	@Test
	void anUnboundKeyDrawsNoAtlasAndAPortalDrawsItsOverlay() {
		Minecraft mc = HudTestClient.client();
		TessellatorGeneral tessellator = GLRenderer.getTessellator();
		mc.hudIngame.renderGameOverlay(0, false, 0, 0);
		// The first frame's draws are left out of the baseline. The next frame gives the number of
		// quads drawn in a steady frame.
		int before = tessellator.drawn;
		mc.hudIngame.renderGameOverlay(0, false, 0, 0);
		int perFrame = tessellator.drawn - before;
		// KEY_NONE is released in the finally block, so a failure cannot leave it held for later
		// tests.
		Keyboard.setKeyDown(Keyboard.KEY_NONE, true);
		try {
			mc.hudIngame.renderGameOverlay(0, false, 0, 0);
		} finally {
			Keyboard.setKeyDown(Keyboard.KEY_NONE, false);
		}
		assertEquals(before + 2 * perFrame, tessellator.drawn, "no atlas quad for a key that no binding holds");

		// A non-zero time in the portal, now and on the last tick, adds exactly one quad for the
		// overlay.
		mc.thePlayer.timeInPortal = mc.thePlayer.prevTimeInPortal = 0.5f;
		mc.hudIngame.renderGameOverlay(0, false, 0, 0);
		assertEquals(before + 3 * perFrame + 1, tessellator.drawn, "the portal overlay is drawn");
	}

	@Test
	void theDebugScreenPutsTheLookedAtBlockInTheRightColumnAfterABlankLine() {
		// The debug screen is drawn into a hidden GL window.
		long window = HiddenGLWindow.open();
		GameSettings.SHOW_DEBUG_SCREEN.value = true;
		try {
			Minecraft mc = HudTestClient.client();
			mc.thePlayer.inventory.setItem(0, new ItemStack(Items.TOOL_COMPASS));
			mc.objectMouseOver = new HitResult.Tile(new TilePos(0, 63, 0), Side.TOP);
			mc.hudIngame.renderGameOverlay(0, false, 0, 0);
			FontRenderer.Drawn lookingAt = find(mc, "Looking at:");
			FontRenderer.Drawn above = find(mc, "Render Resolution");
			// The target block's line sits 10 below the line above, then 6 for the column's gap
			// and 6 for the blank line.
			assertEquals(above.y() + 10 + 6 + 6, lookingAt.y(), "the right column's own gap, then the blank before the target block");
			assertNotNull(find(mc, "X: 0.5"));
		} finally {
			GameSettings.SHOW_DEBUG_SCREEN.value = false;
			HudTestClient.client().objectMouseOver = null;
			GLFW.glfwDestroyWindow(window);
		}
	}
}
