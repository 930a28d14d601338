package net.minecraft.client.render.dynamictexture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

import org.jetbrains.annotations.NotNull;

/**
 * An atlas icon whose pixels are computed anew on each update. Each atlas layer has its own RGBA image, four
 * bytes a pixel; update draws into the colour layer, and the texture manager uploads every layer.
 */
public abstract class DynamicTexture {
	@NotNull
	public final IconCoordinate targetTexture;
	/** The atlas layer that holds the icon's colours. */
	protected final int layerColor = 0;
	private final List<byte[]> layers = new ArrayList<>();

	protected DynamicTexture(@NotNull IconCoordinate targetTexture) {
		this.targetTexture = targetTexture;
	}

	/** Clears the images, so that they are sized anew for the icon. */
	protected void initTexture() {
		layers.clear();
	}

	/** Called once the atlas is built, before the first update. */
	public void postInit() {
		initTexture();
	}

	/** Computes the next frame. */
	public abstract void update();

	/** Whether an update is due this frame; a paused game stops the animation. */
	public boolean runUpdates(boolean isPaused) {
		return !isPaused;
	}

	public byte @NotNull [] getImageData(int layer) {
		while (layers.size() <= layer) layers.add(new byte[targetTexture.getArea() * 4]);
		return layers.get(layer);
	}
}
