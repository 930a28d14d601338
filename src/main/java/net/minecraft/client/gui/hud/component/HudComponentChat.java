/*
 * Draws the in-game chat history as a movable, resizable HUD box, and the sample chat shown while
 * the HUD layout is edited. Messages enter at the front of chatMessageList through addChatMessage
 * and age by one with each updateTick call. drawChat then stacks them upward from the bottom of
 * the box, so the newest sits lowest, and fades lines out as they age unless the chat screen is
 * open. The sliders, the saved settings string and every drawing path read customWidth and
 * customHeight, so a resize shows up at once in layout, wrapping and alignment.
 */
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.gui.options.components.FloatSliderComponent;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.core.enums.ChatVisibility;
import net.minecraft.core.net.ChatLine;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;

public class HudComponentChat extends HudComponentMovable {
	public static final int DEFAULT_CHAT_WIDTH = 220;
	public static final int DEFAULT_CHAT_HEIGHT = 110;
	public static final int MIN_CHAT_WIDTH = 80;
	public static final int MAX_RESIZE_WIDTH = 600;
	public static final int MIN_CHAT_HEIGHT = 30;
	public static final int MAX_RESIZE_HEIGHT = 1000;
	private static final int CHAT_PADDING = 2;
	private static final int LINE_SPACING = 2;

	/**
	 * Newest message at index 0; addChatMessage caps the list at 100 entries.
	 */
	public @NotNull final List<ChatLine> chatMessageList = new ArrayList<>();

	/**
	 * Index of the newest message shown; drawChat clamps it into 0..size-linesToShow on every
	 * frame.
	 */
	public int chatScroll = 0;
	/**
	 * Box size in pixels, seeded from the constructor size and reported as the base size, so
	 * layout placement follows the user's resize.
	 */
	private int customWidth;
	private int customHeight;

	public HudComponentChat(String key, int xSize, int ySize, Layout layout) {
		super(key, xSize, ySize, layout);
		this.customWidth = xSize;
		this.customHeight = ySize;
		this.setSnapToFill(false);

		// Slider bounds are the same constants fromSettingsParametersString clamps to, and the
		// setter rounds, so a dragged 219.6 is stored as 220 and labelled "220px".
		this.addOptionComponentSupplier(() -> new FloatSliderComponent(
				"gui.options.hudeditor.chat_width", DEFAULT_CHAT_WIDTH, MIN_CHAT_WIDTH,
				MAX_RESIZE_WIDTH, () -> (float)customWidth,
				(value) -> customWidth = Math.round(value), (value) -> Math.round(value) + "px"));
		this.addOptionComponentSupplier(() -> new FloatSliderComponent(
				"gui.options.hudeditor.chat_height", DEFAULT_CHAT_HEIGHT, MIN_CHAT_HEIGHT,
				MAX_RESIZE_HEIGHT, () -> (float)customHeight,
				(value) -> customHeight = Math.round(value), (value) -> Math.round(value) + "px"));
	}

	@Override
	public int getBaseXSize() { return customWidth; }

	@Override
	public int getBaseYSize() { return customHeight; }

	@Override
	protected String toSettingsParametersString() {
		return "w=" + customWidth + ",h=" + customHeight;
	}

	@Override
	protected void fromSettingsParametersString(String settings) {
		// Null or empty input keeps the current size. For example, "w=5000,h=abc,x" sets the width
		// to 600 through the clamp, skips "h=abc" when parsing fails, and skips "x" because it has
		// no '='. Unknown keys are ignored.
		if (settings == null || settings.isEmpty()) return;
		for (String token : settings.split(",")) {
			int eq = token.indexOf('=');
			if (eq < 0) continue;
			String key = token.substring(0, eq);
			String value = token.substring(eq + 1);
			try {
				int parsed = Integer.parseInt(value);
				if (key.equals("w")) {
					customWidth = MathHelper.clamp(parsed, MIN_CHAT_WIDTH, MAX_RESIZE_WIDTH);
				} else if (key.equals("h")) {
					customHeight = MathHelper.clamp(parsed, MIN_CHAT_HEIGHT, MAX_RESIZE_HEIGHT);
				}
			} catch (NumberFormatException ignored) {}
		}
	}

	@Override
	public boolean isVisible() {
		// NEVER_SHOW and the immersive-mode chat switch each hide the chat outright;
		// SHOW_WHEN_CHATTING shows it only while the chat screen is open.
		if (GameSettings.chatVisibility.value == ChatVisibility.NEVER_SHOW) return false;
		if (!GameSettings.IMMERSIVE_MODE.drawChat()) return false;
		if (GameSettings.chatVisibility.value == ChatVisibility.SHOW_WHEN_CHATTING)
			return this.mc.currentScreen instanceof ScreenChat;
		return true;
	}

	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		this.drawChat(hud, xSizeScreen, ySizeScreen);
	}

	@Override
	public boolean isPreviewTranslucent() {
		return !this.isVisible();
	}

	@Override
	public void renderPreview(Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		this.renderTranslucency();
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);

		// Drawn in list order from the bottom up, so the first line sits lowest; drawLines keeps
		// only as many as fit the current height.
		List<String> previews = Arrays.asList(
			"<PebbleHopper> Hello, and welcome!",
			"<LanternLeaf> Look at all those chickens..",
			"<CopperKettle> Who knows where the basalt farm is?",
			"<MossyBoots> A little overengineered I guess..",
			"<QuillFinch> Creeper! Aww man..",
			"<GravelGnome> Starting a fresh build at spawn tonight.",
			"<TeacupTroll> So uhh.. when are melons getting added?",
			"<MasterCaver> I catalogued every ore vein in this cave.",
			"<NoSenseOfDirection> Uhh, I'm a bit lost... this server have TPA?",
			"<CreeperCrazy> they always move left... I SWEAR THEY DO BELIEVE ME!",
			"<TorchRunner> Lighting up this whole mountain by hand.",
			"<ClayFarmer> Sorry this river is out of clay.",
			"<RailSmith> New nether hub is opening soon",
			"<RedstoneRambler> Hey come take a look at this 0t cobble farm!",
			"<MapMaker> [Doesn't exist]",
			"<DiamondDaisy> Like actually, genuine 16 MEGA VEIN the other day",
			"<PistonPoet> Look all I'm saying is doors should feel dramatic when they open.",
			"<BuilderBea> Need opinions on this roof gradient.",
			"<FarlandsFan> Almost there...",
			"<WoolWizard> Sheep colors are sorted, labeled, and currently farming.",
			"<OceanOtto> Yeah I'm never draining any ocean again, get me out of here.",
			"<Herobrine> Really, a herobrine reference in BTA? Ugh."
		);

		this.drawLines(gui, this.mc.font, previews, x, y, 0xFF);
	}

	/**
	 * Each call ages every line by one; drawChat stops drawing a line once its counter reaches
	 * 190, unless the chat screen is open.
	 */
	public void updateTick() {
		for (ChatLine chatLine : this.chatMessageList) {
			chatLine.updateCounter++;
		}
	}

	public void clearChatMessages() {
		this.chatMessageList.clear();
	}

	/**
	 * Inserting at the front keeps newest-first order; the loop trims the oldest entries from the
	 * end so at most 100 remain.
	 */
	public void addChatMessage(CharSequence s) {
		this.chatMessageList.add(0, new ChatLine(s));

		while (this.chatMessageList.size() > 100) {
			this.chatMessageList.remove(this.chatMessageList.size() - 1);
		}
	}

	private int getMessageWrapWidth() {
		// Inner width after 2px of padding on each side, kept at 1 or more so wrapping always gets
		// a positive width; a width of 220 gives 216.
		return Math.max(1, this.customWidth - CHAT_PADDING * 2);
	}

	private void drawChat(HudIngame hud, int xSizeScreen, int ySizeScreen) {
		int x = this.getLayout().getComponentX(this, xSizeScreen);
		int y = this.getLayout().getComponentY(this, ySizeScreen);
		int wrapWidth = this.getMessageWrapWidth();
		int singleLineHeight = 11;
		// Rows use a fixed 11px line, so a height of 110 gives (110-4)/11 = 9 lines.
		int linesToShow = Math.max(1, (this.customHeight - CHAT_PADDING * 2) / singleLineHeight);

		boolean ignoreFadeout = false;

		// With the chat screen open, the box may grow to the screen height less 96px. A 240px
		// screen gives 144/11 = 13 lines instead of 9, and fading is ignored so older messages
		// stay readable.
		if (this.mc.currentScreen instanceof ScreenChat) {
			int acceptableSize = ySizeScreen - 48 - 48;
			linesToShow = Math.max(linesToShow, acceptableSize / singleLineHeight);
			ignoreFadeout = true;
		}

		// The order of the two clamps matters: with 5 messages and 9 lines, the first sets scroll
		// to -4 and the second raises it to 0.
		if (this.chatScroll > this.chatMessageList.size() - linesToShow) {
			this.chatScroll = this.chatMessageList.size() - linesToShow;
		}

		if (this.chatScroll < 0) {
			this.chatScroll = 0;
		}

		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		int linesUsed = Math.min(linesToShow, this.chatMessageList.size() - this.chatScroll);

		// Counts only lines that pass the same age test as the draw loop, so the alignment spacing
		// matches what is actually drawn.
		int totalHeight = computeTotalHeight(this.chatMessageList, this.chatScroll, linesUsed, ignoreFadeout, wrapWidth);

		float yMult = GameSettings.VERTICAL_CHAT_TEXT_ALIGNMENT.value.multiplier;
		// The start y is lifted by the spare space times (1-yMult). Example: with height 110, 40px
		// of lines and a multiplier of 0, the spare space is 66 and the start is y+108-66 = y+42,
		// so drawing upward ends at y+2, the top of the box.
		int alignmentSpace = this.getBaseYSize() - 4 - totalHeight;
		int currentY = y + this.getBaseYSize() - CHAT_PADDING - (int) (alignmentSpace * (1.0f - yMult));

		for (int i = 0; i < linesToShow; i++) {
			if (this.chatScroll + i < this.chatMessageList.size()) {
				ChatLine line = this.chatMessageList.get(this.chatScroll + i);

				// Ages up to 180 clamp to full alpha. At age 185, (1-185/200)*10 = 0.75, squared
				// 0.5625, gives alpha 143. From age 190 on, the line is skipped.
				if (line.updateCounter < 200 - 10 || ignoreFadeout) {
					double fadeAmount = line.updateCounter / 200.0;
					fadeAmount = 1.0 - fadeAmount;
					fadeAmount *= 10.0;

					if (fadeAmount < 0.0) fadeAmount = 0.0;
					if (fadeAmount > 1.0) fadeAmount = 1.0;

					fadeAmount = fadeAmount * fadeAmount;
					int alpha = (int) (255.0 * fadeAmount);
					if (ignoreFadeout) alpha = 0xFF;
					if (alpha <= 0) continue;

					CharSequence message = line.message;
					int h = MathHelper.ceil(this.mc.font.heightOfConstrainedChars(message, wrapWidth));

					currentY -= (h + LINE_SPACING);
					drawAlignedLine(hud, this.mc.font, message, x, currentY, h, alpha, wrapWidth);
				}
			}
		}

		GLRenderer.disableState(State.BLEND);
	}

	/**
	 * Preview counterpart of drawChat: it takes messages in order until the next one would
	 * overflow the inner height, then uses the same bottom-up placement with a fixed alpha.
	 */
	private void drawLines(Gui gui, FontRenderer font, @NotNull List<String> messages, int x, int y, int alpha) {
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		int wrapWidth = this.getMessageWrapWidth();
		int maxContentHeight = Math.max(1, this.getBaseYSize() - CHAT_PADDING * 2);
		List<String> visibleMessages = new ArrayList<>();
		int totalHeight = 0;

		for (String message : messages) {
			int lineHeight = MathHelper.ceil(font.heightOfConstrainedChars(message, wrapWidth)) + LINE_SPACING;
			if (totalHeight + lineHeight > maxContentHeight) {
				break;
			}
			visibleMessages.add(message);
			totalHeight += lineHeight;
		}

		float yMult = GameSettings.VERTICAL_CHAT_TEXT_ALIGNMENT.value.multiplier;
		int alignmentSpace = this.getBaseYSize() - 4 - totalHeight;
		int currentY = y + this.getBaseYSize() - CHAT_PADDING - (int) (alignmentSpace * (1.0f - yMult));

		for (String message : visibleMessages) {
			int h = MathHelper.ceil(font.heightOfConstrainedChars(message, wrapWidth));
			currentY -= (h + LINE_SPACING);
			drawAlignedLine(gui, font, message, x, currentY, h, alpha, wrapWidth);
		}

		GLRenderer.disableState(State.BLEND);
	}

	private void drawAlignedLine(@NotNull Gui gui, @NotNull FontRenderer font, CharSequence message, int x, int currentY, int h, int alpha, int wrapWidth) {
		float xMult = GameSettings.HORIZONTAL_CHAT_TEXT_ALIGNMENT.value.multiplier;
		// Capped at wrapWidth because wrapped text never runs wider than that.
		int textWidth = Math.min(wrapWidth, (int) font.stringWidthDouble(message));
		int boxWidth = this.getBaseXSize() - CHAT_PADDING * 2;
		// A width of 220 gives a 216px box, so 100px of text with a multiplier of 0.5 starts at
		// x+2+58.
		int renderX = x + CHAT_PADDING + (int) ((boxWidth - textWidth) * xMult);
		int boxLeft = renderX - 1;
		int boxRight = renderX + textWidth + 1;
		// Backing rectangle reaches 1px past the text on each side, black at half the line alpha:
		// 255 gives 0x7F000000.
		gui.drawRect(boxLeft, currentY - 1, boxRight, currentY + h + 1, (alpha / 2) << 24);
		GLRenderer.enableState(State.BLEND);
		// White with the alpha in the top byte; for 255 the shifted value overflows to a negative
		// int, but the sum still has the bits 0xFFFFFFFF.
		font.renderWidthConstrained(message, renderX, currentY, wrapWidth)
				.setShadow()
				.setColor(0xFFFFFF + (alpha << 24))
				.call();
	}

	private int computeTotalHeight(List<ChatLine> messages, int scroll, int linesUsed, boolean ignoreFadeout, int wrapWidth) {
		int total = 0;
		for (int i = 0; i < linesUsed; i++) {
			int idx = scroll + i;
			if (idx < messages.size()) {
				ChatLine line = messages.get(idx);
				if (line.updateCounter < 200 - 10 || ignoreFadeout) {
					total += MathHelper.ceil(this.mc.font.heightOfConstrainedChars(line.message, wrapWidth)) + LINE_SPACING;
				}
			}
		}
		return total;
	}
}
