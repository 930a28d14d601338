/*
 * Shows a mock chat input bar in the HUD editor so its position can be set; during play it draws
 * nothing itself and counts as visible only while the chat screen is open. After linkChat, its
 * width and GUI scale override come from the chat box, so the bar lines up with it.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.OptionGuiScaleOverride;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;

import org.jetbrains.annotations.NotNull;

public class HudComponentChatInput extends HudComponentMovable {
	/**
	 * Null until linkChat is called; the size and scale getters fall back to this component's own
	 * values while it is unset.
	 */
	private HudComponentChat linkedChat;

	public HudComponentChatInput(String key, int xSize, int ySize, Layout layout) {
		super(key, xSize, ySize, layout);
	}

	public void linkChat(HudComponentChat chat) {
		this.linkedChat = chat;
	}

	@Override
	public int getBaseXSize() {
		return this.linkedChat != null ? this.linkedChat.getBaseXSize() : super.getBaseXSize();
	}

	@Override
	public OptionGuiScaleOverride getGuiScaleOverrideOption() {
		return this.linkedChat != null ? this.linkedChat.getGuiScaleOverrideOption() : super.getGuiScaleOverrideOption();
	}

	@Override
	public boolean isVisible() {
		return this.mc.currentScreen instanceof ScreenChat;
	}

	@Override
	public boolean isPreviewTranslucent() {
		// Flagged translucent while the chat screen is open, the opposite of the chat box, which
		// is flagged while hidden.
		return this.isVisible();
	}

	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		this.renderTranslucency();
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);

		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.pushFrame();

		int emotePickerButtonColor = 0x80FFFFFF;
		int emotePickerTextColor = 0xFFFFFFA0;

		// A 12px square button holding a smiley glyph, then the field from x+14 out to the shared
		// width, with an underscore as the cursor.
		gui.drawRect(x, y, x + 12, y + 12, emotePickerButtonColor);
		gui.drawStringCenteredShadow(this.mc.font, Character.toString('\u263a'), x + 6, y + 2, emotePickerTextColor);

		gui.drawRect(x + 14, y, x + this.getBaseXSize(), y + 12, 0x80000000);
		gui.drawStringShadow(this.mc.font, "_", x + 16, y + 2, 0xE0E0E0);

		GLRenderer.popFrame();
		GLRenderer.disableState(State.BLEND);
	}
}
