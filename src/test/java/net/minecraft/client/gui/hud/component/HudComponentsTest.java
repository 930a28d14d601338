/*
 * Checks the shared HUD component registry, using the client that HudTestClient rebuilds for each
 * test. It covers key lookup, the positions layouts give relative to parent components, and the
 * settings-string round trip with scale overrides. It also checks when the armour, chat, log and
 * chat-input components show and what they draw. The registry singleton, GameSettings values and
 * the current screen are all global, so each test puts back what it changes, either in a finally
 * block or at its end. Drawing is checked through recorded output: tessellator vertices and the
 * font's drawn list.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.hud.component.layout.LayoutAbsolute;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HudComponentsTest {
	@Test
	void allComponentsAreRegisteredByKeyAndSnapToTheirParents() {
		Minecraft mc = HudTestClient.client();
		HudComponents hud = HudComponents.INSTANCE;
		// The count pins the number of registered components, so adding or removing one must
		// update it.
		assertEquals(19, hud.getComponents().size());
		assertSame(HudComponents.CHAT, hud.getComponent("chat"));
		assertNull(hud.getComponent("nothing"));

		// On a 427x240 screen the hotbar is expected at x 214 - 91 = 123 and y 240 - 22 = 218.
		int hotbarX = HudComponents.HOTBAR.getLayout().getComponentX(HudComponents.HOTBAR, 427);
		int hotbarY = HudComponents.HOTBAR.getLayout().getComponentY(HudComponents.HOTBAR, 240);
		assertEquals(214 - 91, hotbarX);
		assertEquals(240 - 22, hotbarY);
		// The health bar takes the hotbar's x and sits 9 + 1 = 10 rows above it, at y 208.
		assertEquals(hotbarX, HudComponents.HEALTH_BAR.getLayout().getComponentX(HudComponents.HEALTH_BAR, 427));
		assertEquals(hotbarY - 9 - 1, HudComponents.HEALTH_BAR.getLayout().getComponentY(HudComponents.HEALTH_BAR, 240));

		// The chat input takes room only while the chat is open, and the chat above it moves up with it.
		assertEquals(240, HudComponents.CHAT_INPUT.getLayout().getComponentY(HudComponents.CHAT_INPUT, 240));
		// This reading is taken with no screen open, so the later check measures only the shift
		// that the open chat screen causes.
		int chatY = HudComponents.CHAT.getLayout().getComponentY(HudComponents.CHAT, 240);
		mc.currentScreen = new ScreenChat();
		assertEquals(240 - 14, HudComponents.CHAT_INPUT.getLayout().getComponentY(HudComponents.CHAT_INPUT, 240));
		assertEquals(chatY - 14, HudComponents.CHAT.getLayout().getComponentY(HudComponents.CHAT, 240));
		mc.currentScreen = null;
	}

	@Test
	void layoutsAndScaleSurviveTheSettingsStringAndABadOneFails() {
		HudTestClient.client();
		HudComponents hud = HudComponents.INSTANCE;
		String saved = hud.toSettingsString();
		HudComponent crosshair = HudComponents.CROSSHAIR;
		// The string sets an absolute layout at fractions 0.25 and 0.5, anchored TOP_LEFT with
		// offsets 3 and 4, with snap-to-fill off and a scale override of 2; on a 400-wide screen x
		// is (int) (0.25 * 400) + 3 = 103.
		crosshair.fromSettingsString("[];abs[0.25,0.5,TOP_LEFT,3,4];fill[false];override[2]");
		assertEquals((int) (0.25F * 400) + 3, crosshair.getLayout().getComponentX(crosshair, 400));
		assertEquals(2, crosshair.getScaleOverride());
		assertFalse(crosshair.isSnapToFill());
		// This string holds the whole registry including the moved crosshair, so restoring saved
		// and then moved checks the round trip both ways.
		String moved = hud.toSettingsString();
		hud.fromSettingsString(saved);
		assertEquals(saved, hud.toSettingsString());
		hud.fromSettingsString(moved);
		assertEquals(moved, hud.toSettingsString(), "a moved layout is restored from its string");
		// An entry for the unknown key "nothing" is accepted without an exception, while the
		// unknown layout tag "moon" and an empty string both throw.
		hud.fromSettingsString("nothing{[];abs[0,0,TOP_LEFT,0,0];fill[true];override[0]}|");
		assertThrows(RuntimeException.class, () -> hud.fromSettingsString("crosshair{[];moon[1];fill[true]}|"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> hud.fromSettingsString(""));
		// Putting the saved string back gives later tests the starting layouts.
		hud.fromSettingsString(saved);

		// GUI_SCALE is a global setting, so its value is saved here and restored in the finally
		// block.
		int scale = GameSettings.GUI_SCALE.value;
		GameSettings.GUI_SCALE.value = 2;
		try {
			crosshair.setScaleOverride(4);
			// With GUI scale 2 and an override of 4, the test expects getScale to report 2.0 and
			// the true x size to be 32.
			assertEquals(2.0F, crosshair.getScale());
			assertEquals(32, crosshair.getTrueXSize());
			crosshair.renderPreviewScaled(HudTestClient.client().hudIngame, crosshair.getLayout(), 400, 240);
			// Comparing with a fresh identity matrix checks that the scaled preview undoes any
			// transform it applied.
			assertEquals(new Matrix4f(), GLRenderer.modelM4f(), "a scaled preview leaves the model matrix as it was");
		} finally {
			crosshair.setScaleOverride(0);
			GameSettings.GUI_SCALE.value = scale;
		}
		// Once the saved string is back, the crosshair's layout is expected to be a
		// LayoutAbsolute.
		assertInstanceOf(LayoutAbsolute.class, crosshair.getLayout());
	}

	@Test
	void theArmourBarShowsWornArmourByItsWearAndTheChatAgesItsLines() {
		Minecraft mc = HudTestClient.client();
		// Armour slot 0 is the helmet slot, and while it is empty the helmet bar is hidden.
		assertFalse(HudComponents.HELMET_BAR.isVisible(), "hidden while nothing is worn");
		// For an iron helmet stack whose third constructor argument is 120, the first vertex drawn
		// must use the half iron helmet icon.
		mc.thePlayer.inventory.armorInventory[0] = new ItemStack(Items.ARMOR_HELMET_IRON, 1, 120);
		assertTrue(HudComponents.HELMET_BAR.isVisible());
		HudComponents.HELMET_BAR.render(mc.hudIngame, 427, 240, 0);
		assertEquals(TextureRegistry.getTexture("minecraft:gui/hud/armor/helmet/half/iron").getIconUMin(), GLRenderer.getTessellator().vertices.get(0).u(), 1e-9);
		// Clearing the slot keeps the shared player from carrying armour into other tests.
		mc.thePlayer.inventory.armorInventory[0] = null;

		// Emptying the chat first means "hello" is the only line that can be drawn.
		HudComponents.CHAT.clearChatMessages();
		mc.hudIngame.addChatMessage("hello");
		HudComponents.CHAT.render(mc.hudIngame, 427, 240, 0);
		assertTrue(mc.font.drawn.stream().anyMatch(d -> d.text().equals("hello")));
		// After 200 HUD ticks the line has aged enough that a render draws no text at all.
		for (int i = 0; i < 200; i++) mc.hudIngame.updateTick();
		mc.font.drawn.clear();
		HudComponents.CHAT.render(mc.hudIngame, 427, 240, 0);
		assertTrue(mc.font.drawn.isEmpty(), "old lines have faded");
	}

	@Test
	void theLogShowsLoggedLinesInDeveloperModeAndTheChatInputPreviewsItsBox() {
		Minecraft mc = HudTestClient.client();
		assertFalse(HudComponents.LOG.isVisible());
		GameSettings.DEVELOPER_MODE.value = true;
		try {
			assertTrue(HudComponents.LOG.isVisible());
			// This first render runs before anything is logged; the drawn list is cleared after
			// the warning so only the second render is checked.
			HudComponents.LOG.render(mc.hudIngame, 427, 240, 0);
			// The message is long enough to overflow the log box, so the drawn line must start
			// with the colour code and the opening text and end in "...".
			com.mojang.logging.LogUtils.getLogger().warn("low on " + "x".repeat(60));
			mc.font.drawn.clear();
			HudComponents.LOG.render(mc.hudIngame, 427, 240, 0);
			assertTrue(mc.font.drawn.stream().anyMatch(d -> d.text().startsWith("§elow on x") && d.text().endsWith("...")), "cut to the box with an ellipsis");
		} finally {
			GameSettings.DEVELOPER_MODE.value = false;
		}
		mc.font.drawn.clear();
		// Rendering the chat input in preview mode must draw the single character named in the
		// assertion.
		HudComponents.CHAT_INPUT.renderPreview(mc.hudIngame, HudComponents.CHAT_INPUT.getLayout(), 427, 240);
		assertTrue(mc.font.drawn.stream().anyMatch(d -> d.text().equals("\u263a")));
		assertEquals(HudComponents.CHAT.getBaseXSize(), HudComponents.CHAT_INPUT.getBaseXSize(), "the input is as wide as the chat");
	}
}
