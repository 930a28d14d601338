/*
 * Draws one armor slot of the player's HUD, chosen by targetShape, as a 9x9 sprite with a thin
 * durability bar under it. render reads the worn stack and sorts it into an ArmorState with
 * ArmorState.calculate. It then picks a sprite id from CUSTOM_ITEM_MAP, the armor material or a
 * generic head id, and fetches the sprite through the icon cache before drawing the bar. Per-slot
 * GameSettings values decide whether the slot is hidden and whether half sprites and the bar fill
 * are mirrored. renderPreview draws a fixed sample per slot for the HUD editor.
 */
package net.minecraft.client.gui.hud.component;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScreenHudEditor;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.enums.ArmorHiddenState;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemArmor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.item.block.ItemBlock;
import net.minecraft.core.item.material.ArmorMaterial;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Items with durability are rendered distinctly from those without,
 * which enables a lot of simplification when it comes to worn items.
 */
public class HudComponentArmorBar extends HudComponentMovable {
	/**
	 * Reseeded before each use, so the shake offset depends only on the tick and the slot, not on
	 * the frame rate.
	 */
	private final @NotNull Random random = new Random();
	/**
	 * Shared path buffer, cleared at the start of every loadArmorIcon call before the texture path
	 * is built.
	 */
	private final @NotNull StringBuilder queryBuilder = new StringBuilder();
	
	/**
	 * Used for those times we want to render an armor bar whose sprites differ from the worn {@link net.minecraft.core.item.ItemArmor}'s {@link ArmorMaterial}.
	 */
	public static final @NotNull Map<@NotNull Item, @NotNull NamespaceID> CUSTOM_ITEM_MAP = new HashMap<>();
	
	private static final @NotNull NamespaceID ITEM_HEAD_ID = new NamespaceID("minecraft", "item_generic");
	private static final @NotNull NamespaceID BLOCK_HEAD_ID = new NamespaceID("minecraft", "block_generic");
	private static final @NotNull NamespaceID UNKNOWN_ID = new NamespaceID("minecraft", "unknown");
	
	/**
	 * Filled lazily by getIconForState; entries are never removed, so each state, id and flip
	 * combination is looked up in the TextureRegistry once.
	 */
	private final @NotNull Map<@NotNull IconKey, IconCoordinate> icons = new HashMap<>();
	
	/**
	 * Being a record, its equality and hash cover all three fields, which lets it serve as a value
	 * key for the icon cache.
	 */
	private record IconKey(@NotNull ArmorState state, @NotNull NamespaceID id, boolean isFlipped) { }
	
	private final @NotNull HumanArmorShape targetShape;
	
	static {
		CUSTOM_ITEM_MAP.put(Items.ARMOR_BOOTS_ICESKATES, new NamespaceID("minecraft", "iceskates"));
		CUSTOM_ITEM_MAP.put(Items.ARMOR_QUIVER, new NamespaceID("minecraft", "quiver"));
		CUSTOM_ITEM_MAP.put(Items.ARMOR_QUIVER_GOLD, new NamespaceID("minecraft", "quiver_gold"));
	}
	
	public HudComponentArmorBar(@NotNull String key, @NotNull Layout layout, @NotNull HumanArmorShape targetShape) {
		// The height of 12 holds the 9-pixel sprite plus the 2-pixel bar that drawDurabilityBar
		// puts at y + 10.
		super(key, 9, 12, layout);
		this.targetShape = targetShape;
	}
	
	@Override
	public int getDisplayedYSize() {
		int baseSize = super.getDisplayedYSize();
		if (baseSize == 0) return 0;
		// The editor always reserves the full height so that the preview bar fits.
		if (mc.currentScreen instanceof ScreenHudEditor) return 12;
		
		ItemStack piece = getWornArmor();
		// A worn stack that is not EMPTY, including INFINITE items, takes 12 rows; with nothing
		// worn or a broken piece, only the 9-pixel sprite row is counted.
		return piece != null && ArmorState.calculate(piece) != ArmorState.EMPTY ? 12 : 9;
	}
	
	private boolean isFlipped() {
		return switch (targetShape) {
			case HEAD 	-> GameSettings.FLIP_HELMET_BAR.value;
			case CHEST 	-> GameSettings.FLIP_CHESTPLATE_BAR.value;
			case LEGS 	-> GameSettings.FLIP_LEGGINGS_BAR.value;
			case BOOTS 	-> GameSettings.FLIP_BOOTS_BAR.value;
		};
	}
	
	private @NotNull ArmorHiddenState getHiddenState() {
		return switch (targetShape) {
			case HEAD 	-> GameSettings.HIDE_HELMET_BAR.value;
			case CHEST 	-> GameSettings.HIDE_CHESTPLATE_BAR.value;
			case LEGS 	-> GameSettings.HIDE_LEGGINGS_BAR.value;
			case BOOTS 	-> GameSettings.HIDE_BOOTS_BAR.value;
		};
	}
	
	@NotNull
	private IconCoordinate getIconForState(@NotNull ArmorState state, @Nullable ArmorMaterial material, @Nullable NamespaceID customId, boolean isFlipped) {
		// A custom id takes priority over the material's identifier, and UNKNOWN_ID is the last
		// resort.
		NamespaceID id = customId != null ? customId : material != null ? material.identifier : UNKNOWN_ID;
		return icons.computeIfAbsent(new IconKey(state, id, isFlipped), this::loadArmorIcon);
	}
	
	@NotNull
	private IconCoordinate loadArmorIcon(@NotNull IconKey key) {
		queryBuilder.setLength(0);
		
		// Empty slots use one shared path, "minecraft:gui/hud/armor/<shape>/empty/empty", whatever
		// the key's id.
		if (key.state() == ArmorState.EMPTY) {
			queryBuilder
				.append("minecraft:gui/hud/armor/")
				.append(getShapeName())
				.append("/empty/empty");
		} else {
			// For example, a flipped half-worn chest piece resolves to
			// "<namespace>:gui/hud/armor/chestplate/half/flipped/<value>"; a flipped FULL piece
			// gets no "/flipped" segment.
			boolean applyFlip = key.isFlipped() && key.state() == ArmorState.HALF;
			queryBuilder
				.append(key.id.namespace())
				.append(":gui/hud/armor/")
				.append(getShapeName())
				.append("/")
				.append(key.state().getRegistry());
			
			// Only half icons have flipped variants.
			if (applyFlip) queryBuilder.append("/flipped");
			
			queryBuilder.append("/")
				.append(key.id.value());
		}
		
		return TextureRegistry.getTexture(queryBuilder.toString());
	}
	
	@NotNull
	private String getShapeName() {
		return switch(targetShape) {
			case HEAD 	-> "helmet";
			case CHEST 	-> "chestplate";
			case LEGS 	-> "leggings";
			case BOOTS 	-> "boots";
		};
	}
	
	@Override
	public boolean isVisible() {
		// With the hotbar off in immersive mode, every armor bar is hidden whatever its own
		// setting.
		if (!GameSettings.IMMERSIVE_MODE.drawHotbar()) return false;
		
		ArmorHiddenState hiddenState = getHiddenState();
		
		if (hiddenState == ArmorHiddenState.ALWAYS) return false;
		if (hiddenState == ArmorHiddenState.WHEN_NOT_WEARING) {
			ItemStack armorStack;
			// With WHEN_NOT_WEARING, the bar shows only for a worn stack that is not broken; items
			// that never wear out count as worn.
			return mc.thePlayer != null && (armorStack = mc.thePlayer.inventory.armorItemInSlot(targetShape)) != null && ArmorState.calculate(armorStack) != ArmorState.EMPTY;
		}
		
		return true;
	}
	
	@Override
	public boolean isPreviewTranslucent() {
		// A slot set to always hidden still appears in the editor, drawn at alpha 85 by
		// renderPreview.
		return getHiddenState() == ArmorHiddenState.ALWAYS;
	}
	
	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		ItemStack armorStack = getWornArmor();
		
		double currentDurability = 0d;
		double maxDurability = 0d;
		ArmorState state = ArmorState.EMPTY;
		
		ArmorMaterial material = null;
		NamespaceID customId = null;
		
		if (armorStack != null) {
			Item item = armorStack.getItem();
			maxDurability = armorStack.getMaxDamage();
			// Stacks with no maximum damage keep both durability values at zero.
			currentDurability = maxDurability > 0d ? maxDurability - armorStack.getItemDamageForDisplay() : 0d;
			
			// The custom map is checked before ItemArmor, so listed armor items use their own
			// sprite id rather than their material's.
			if (CUSTOM_ITEM_MAP.containsKey(item)) {
				customId = CUSTOM_ITEM_MAP.get(item);
				state = ArmorState.calculate(armorStack);
			} else if (item instanceof ItemArmor<?> armor) {
				material = armor.getArmorMaterial();
				state = ArmorState.calculate(armorStack);
			} else if (targetShape == HumanArmorShape.HEAD) {
				// Blocks and other unlisted items are assumed to be helmets.
				customId = item instanceof ItemBlock ? BLOCK_HEAD_ID : ITEM_HEAD_ID;
				// These are treated as having infinite durability.
				state = ArmorState.INFINITE;
			}
		}
		
		int x = getLayout().getComponentX(this, xSizeScreen);
		int y = getLayout().getComponentY(this, ySizeScreen);
		int iconY = y;
		
		// The acid warning applies only in game modes where tools lose durability.
		boolean inAcidWarning = mc.thePlayer != null && mc.thePlayer.shouldShowAcidVisualEffects() && mc.thePlayer.getGamemode().hasToolDurability();
		
		// For example, 15 of 100 left gives a ratio of 0.15 and triggers the shake; only the
		// sprite moves, by 0 or 1 pixel, while the bar stays at y.
		if (maxDurability > 0d && (currentDurability / maxDurability <= 0.15d || inAcidWarning) && state != ArmorState.EMPTY) {
			// Mixing in the slot index makes the armor slots shake out of step within the same
			// tick.
			this.random.setSeed(hud.updateCounter * 312871L + this.targetShape.getSlotIndex() * 2654435769L);
			iconY += this.random.nextInt(2);
		}
		
		GLRenderer.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GLRenderer.enableState(State.BLEND);
		
		boolean isFlipped = isFlipped();
		
		TextureRegistry.guiSpriteAtlas.bind();
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		hud.addGuiIconDouble(t, x, iconY, 9d, 9d, getIconForState(state, material, customId, isFlipped));
		t.draw();
		
		if (state != ArmorState.EMPTY) drawDurabilityBar(hud, x, y, state, currentDurability, maxDurability, 255, isFlipped, inAcidWarning);
	}
	
	@Override
	public void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);
		
		GLRenderer.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		renderTranslucency();
		
		// Alpha 85 is one third of full opacity.
		int alpha = isPreviewTranslucent() ? 85 : 255;
		ArmorMaterial previewMaterial;
		int previewDurability;
		
		switch (targetShape) {
			// Sample durabilities are out of 100 (the max passed below), so 45 on the helmet fills
			// round(0.45 * 9) = 4 pixels.
			case HEAD -> { previewMaterial = ArmorMaterial.LEATHER; previewDurability = 45; }
			case CHEST -> { previewMaterial = ArmorMaterial.IRON; previewDurability = 35; }
			case LEGS -> { previewMaterial = ArmorMaterial.GOLD; previewDurability = 25; }
			default -> { previewMaterial = ArmorMaterial.DIAMOND; previewDurability = 15; }
		}
		
		boolean isFlipped = isFlipped();
		
		TextureRegistry.guiSpriteAtlas.bind();
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		gui.addGuiIconDouble(t, x, y, 9d, 9d, getIconForState(ArmorState.HALF, previewMaterial, null, isFlipped));
		t.draw();
		
		drawDurabilityBar(gui, x, y, ArmorState.HALF, previewDurability, 100d, alpha, isFlipped, false);
	}
	
	/**
	 * Draws a black 9x2 backing at y + 10, then a 1-pixel row: magenta for INFINITE, otherwise a
	 * background track with a coloured fill proportional to durability.
	 */
	private void drawDurabilityBar(@NotNull Gui gui, int x, int y, ArmorState state, double currentDurability, double maxDurability, int alpha, boolean isFlipped, boolean acidWarning) {
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setShader(Shaders.COLOR);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		
		TessellatorGeneral tess = GLRenderer.getTessellator();
		tess.startDrawingQuads();
		
		int barMaxWidth = 9;
		int barY = y + 10;
		// Moves the 0–255 alpha into the top byte of an ARGB colour.
		int alphaBits = alpha << 24;
		
		gui.drawRect(tess, x, barY, x + barMaxWidth, barY + 2, alphaBits);
		
		if (state == ArmorState.INFINITE) {
			int magentaColor = 0x00FF00FF | alphaBits;
			gui.drawRect(tess, x, barY, x + barMaxWidth, barY + 1, magentaColor);
		} else {
			// Without a maximum durability, the bar is 8 pixels wide.
			if (maxDurability <= 0) barMaxWidth = 8;
			
			// For example, 30 of 100 gives barWidth round(2.7) = 3 and progress round(76.5) = 77.
			int barWidth = (int) Math.round((currentDurability / maxDurability) * barMaxWidth);
			int progress = (int) Math.round((currentDurability / maxDurability) * 255d);
			int colorFG, colorBG;
			
			if (acidWarning) {
				float fraction = progress / 255f;
				// In the acid warning the hue moves from 0.11 when empty to 0.17 when full, over a
				// dark track of the base hue.
				colorFG = Color.HSBtoRGB(0.11f + fraction * 0.06f, 1.0f, 1.0f);
				colorBG = Color.HSBtoRGB(0.11f, 1.0f, 0.35f);
			} else {
				// The hue runs from 0 at no durability to one third at full; with progress 77 the
				// track is red 44, green 63, blue 0.
				colorFG = Color.HSBtoRGB((progress / 255.0f) / 3.0f, 1.0f, 1.0f);
				colorBG = (255 - progress) / 4 << 16 | 63 << 8;
			}
			
			// HSBtoRGB returns an opaque colour, so its alpha byte is replaced by the requested
			// alpha.
			colorFG = (colorFG & 0x00FFFFFF) | alphaBits;
			colorBG = (colorBG & 0x00FFFFFF) | alphaBits;
			
			gui.drawRect(tess, x, barY, x + barMaxWidth, barY + 1, colorBG);
			
			if (barWidth > 0) {
				if (isFlipped) {
					// A flipped fill is anchored at the right edge; with barWidth 3 it starts at x
					// + 6.
					int startX = x + barMaxWidth - barWidth;
					gui.drawRect(tess, startX, barY, startX + barWidth, barY + 1, colorFG);
				} else {
					gui.drawRect(tess, x, barY, x + barWidth, barY + 1, colorFG);
				}
			}
		}
		
		tess.draw();
	}
	
	@Nullable
	private ItemStack getWornArmor() {
		// Without a player, callers treat the slot as empty.
		if (mc.thePlayer == null) return null;
		
		return mc.thePlayer.inventory.armorItemInSlot(targetShape);
	}
	
	/**
	 * Durability bands for a worn stack; getRegistry's lowercase name is the state segment of the
	 * sprite path.
	 */
	public enum ArmorState {
		EMPTY, HALF, FULL, INFINITE;
		
		@NotNull
		public String getRegistry() {
			return this.name().toLowerCase();
		}
		
		@NotNull
		public static ArmorState calculate(@NotNull ItemStack armorStack) {
			int maxDurability = armorStack.getMaxDamage();
			// Items without a maximum damage never wear out, so their damage is not read.
			if (maxDurability <= 0) return ArmorState.INFINITE;
			
			int currentDurability = maxDurability - armorStack.getItemDamageForDisplay();
			if (currentDurability <= 0) return ArmorState.EMPTY;
			
			float durabilityPercentage = (float) currentDurability / maxDurability;
			// The test is strictly greater than half: 51 of 100 is FULL, while 50 of 100 is HALF.
			if (durabilityPercentage > 0.5f) return ArmorState.FULL;
			return ArmorState.HALF;
		}
	}
}
