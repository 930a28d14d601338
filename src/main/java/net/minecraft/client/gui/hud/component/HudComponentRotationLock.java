package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

import org.jetbrains.annotations.NotNull;

/** A padlock beside the crosshair while the player's turning is locked. */
public class HudComponentRotationLock extends HudComponentMovable {
	public HudComponentRotationLock(@NotNull String key, @NotNull Layout layout) {
		super(key, 9, 9, layout);
	}

	@Override
	public boolean isVisible() {
		return mc.thePlayer != null && mc.thePlayer.rotationLocked;
	}

	@Override
	public void render(@NotNull HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		draw(hud, getLayout(), xSizeScreen, ySizeScreen);
	}

	@Override
	public void renderPreview(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		draw(gui, layout, xSizeScreen, ySizeScreen);
	}

	private void draw(@NotNull Gui gui, @NotNull Layout layout, int xSizeScreen, int ySizeScreen) {
		TextureRegistry.guiSpriteAtlas.bind();
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		gui.addGuiIconDouble(t, layout.getComponentX(this, xSizeScreen), layout.getComponentY(this, ySizeScreen), 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/rotation_lock"));
		t.draw();
	}
}
