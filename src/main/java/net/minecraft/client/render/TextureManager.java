/*
 * Loads, caches and re-uploads client textures: file textures are cached by resource name and by
 * GL id, buffered and URL-downloaded textures are tracked separately, and one animated
 * DynamicTexture is kept per atlas icon, keyed by namespace id. refreshTextures drives a fixed
 * order: atlas preinit, choosing dynamic textures, atlas init, dynamic postInit, then re-init of
 * every cached texture and reload of dependent systems. Each frame, updateDynamicTextures asks
 * each animation whether to run and copies its pixels into every atlas layer and mip level through
 * the shared static Buffer. Errors gathered during a refresh are shown as a popup, or as chat
 * lines when no screen is open.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.TextureAnimation;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.customatlas.CustomAtlasHandler;
import net.minecraft.client.render.dynamictexture.DynamicTexture;
import net.minecraft.client.render.dynamictexture.DynamicTextureCalendar;
import net.minecraft.client.render.dynamictexture.DynamicTextureClock;
import net.minecraft.client.render.dynamictexture.DynamicTextureCompass;
import net.minecraft.client.render.dynamictexture.DynamicTextureCustom;
import net.minecraft.client.render.dynamictexture.DynamicTextureFire;
import net.minecraft.client.render.dynamictexture.DynamicTextureFireflyJar;
import net.minecraft.client.render.dynamictexture.DynamicTextureLavaFlowing;
import net.minecraft.client.render.dynamictexture.DynamicTextureLavaStill;
import net.minecraft.client.render.dynamictexture.DynamicTextureTrommel;
import net.minecraft.client.render.dynamictexture.DynamicTextureWaterFlow;
import net.minecraft.client.render.dynamictexture.DynamicTextureWaterStill;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.TextureBuffered;
import net.minecraft.client.render.texture.TextureDownloaded;
import net.minecraft.client.render.texture.TextureFile;
import net.minecraft.client.render.texture.meta.AnimationProperties;
import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackException;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.util.helper.Buffer;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.block.material.MaterialColor;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.DyeColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class TextureManager {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static final int ANIMATIONS_DISABLED = 0x00;
	public static final int ANIMATIONS_NATIVE = 0x01;
	public static final int ANIMATIONS_CUSTOM = 0x02;
	
	public final Minecraft mc;
	/**
	 * Filled together with textureMap in loadTexture and loadTextureNoDefault, so both file
	 * textures and missing-texture placeholders can also be looked up by GL id.
	 */
	public final Int2ObjectMap<Texture> idToTextureMap = new Int2ObjectArrayMap<Texture>();
	/**
	 * Keyed by resource name; a hit returns the cached instance, and refreshTextures re-inits
	 * every entry so texture pack changes reach already loaded textures.
	 */
	public final Map<String, Texture> textureMap = new Object2ObjectOpenHashMap<String, Texture>();
	/**
	 * Not keyed: every loadBufferedTexture call appends a new entry, and each entry is
	 * re-initialised on refresh.
	 */
	public final List<TextureBuffered> bufferedTextures = new ObjectArrayList<TextureBuffered>();
	/**
	 * Keyed by URL; an entry is created the first time bindDownloadableTexture sees that URL.
	 */
	public final Map<String, TextureDownloaded> downloadedTextures = new Object2ObjectOpenHashMap<String, TextureDownloaded>();
	/**
	 * Holds at most one animation per target icon; whether a later add replaces it depends on the
	 * override flag in addDynamicTextureOverride.
	 */
	public final Map<NamespaceID, DynamicTexture> dynamicTextures = new Object2ObjectOpenHashMap<NamespaceID, DynamicTexture>();

	@NotNull
	public final TexturePackList texturePacks;
	private final boolean blurTexture;
	private final boolean clampTexture;

	public TextureManager(@NotNull Minecraft minecraft, @NotNull TexturePackList texturePackList) {
		this.mc = minecraft;
		// Both flags are only ever set false here, so updateTextureData always uses nearest
		// filtering and repeat wrapping.
		this.blurTexture = false;
		this.clampTexture = false;
		this.texturePacks = texturePackList;
	}
	
	/**
	 * Initializes all dynamic atlas textures
	 */
	public void initDynamicTextures(Collection<? super Throwable> errors) {
		LOGGER.info("Initializing Dynamic Textures...");

		// Clearing first means every refresh rebuilds the set from the current settings and packs,
		// and no animation from an earlier refresh survives.
		dynamicTextures.clear();

		// Order matters: native animations are added without override, pack animations with
		// override so they replace native ones on the same icon, and clock, calendar and compass
		// come last with override so they win over both.
		addNativeDynamicTextures(GameSettings.TEXTURE_ANIMATIONS.value);
		
		// The custom pass runs only when the toggle is on and the mode is CUSTOM; any
		// TexturePackException it throws is collected rather than aborting the refresh.
		if (GameSettings.CUSTOM_TEXTURE_ANIMATIONS.value && GameSettings.TEXTURE_ANIMATIONS.value == TextureAnimation.CUSTOM) {
			try {
				loadCustomAnimations(errors);
			} catch (TexturePackException e) {
				errors.add(e);
			}
		}
		
		// Dynamic base item textures are the following:
		addDynamicTextureOverride(new DynamicTextureClock(this.mc), true);
		addDynamicTextureOverride(new DynamicTextureCalendar(this.mc), true);
		addDynamicTextureOverride(new DynamicTextureCompass(this.mc, TextureRegistry.getTexture("minecraft:item/tool_compass")), true);
	}
	
	/**
	 * Adds all native dynamic textures.
	 * Native animations are skipped if given {@link TextureAnimation#OFF};
	 * portal animations are skipped if given {@link TextureAnimation#CUSTOM}.
	 */
	protected void addNativeDynamicTextures(@NotNull TextureAnimation state) {
		// With OFF, the fluid, fire, firefly jar and trommel animations are never registered, so
		// those icons keep their static atlas pixels.
		if (state != TextureAnimation.OFF) {
			addDynamicTexture(new DynamicTextureWaterStill(TextureRegistry.getTexture("minecraft:block/fluid/water/still"), TextureRegistry.getTexture("minecraft:block/fluid/water/overlay_boiling")));
			addDynamicTexture(new DynamicTextureWaterFlow(TextureRegistry.getTexture("minecraft:block/fluid/water/flowing")));
			addDynamicTexture(new DynamicTextureLavaStill(TextureRegistry.getTexture("minecraft:block/fluid/lava/still")));
			addDynamicTexture(new DynamicTextureLavaFlowing(TextureRegistry.getTexture("minecraft:block/fluid/lava/flowing")));
			addDynamicTexture(new DynamicTextureFire(TextureRegistry.getTexture("minecraft:block/fire"), false, false));
			addDynamicTexture(new DynamicTextureFire(TextureRegistry.getTexture("minecraft:block/fire_cold"), true, false));
			addDynamicTexture(new DynamicTextureFire(TextureRegistry.getTexture("minecraft:block/fire_sulfuric"), false, true));
			// Each colour has its own icon, so four separate animations are registered.
			for (String color : new String[]{"blue", "orange", "green", "red"}) {
				addDynamicTexture(new DynamicTextureFireflyJar(TextureRegistry.getTexture("minecraft:block/lantern_firefly/" + color)));
			}
			addDynamicTexture(new DynamicTextureTrommel(mc, TextureRegistry.getTexture("minecraft:block/trommel/active_front"), true));
			addDynamicTexture(new DynamicTextureTrommel(mc, TextureRegistry.getTexture("minecraft:block/trommel/active_back"), false));
		}
		
		// Portal animations are added for OFF and native modes. In CUSTOM mode they are skipped
		// here, and loadCustomAnimations covers any icon that carries animation meta, portals
		// included, whenever that pass runs.
		if (state != TextureAnimation.CUSTOM) {
			for (DyeColor c : DyeColor.values()) {
				IconCoordinate cNether = TextureRegistry.getTexture("minecraft:block/portal_nether/" + c.colorID);
				// These asserts are only checked when the JVM runs with assertions enabled.
				assert cNether.hasMeta("animation") : "Coordinate " + cNether.namespaceId + " is expected to have animation data attached!";
				addDynamicTexture(new DynamicTextureCustom(cNether, cNether.getMeta("animation", AnimationProperties.class)));

				IconCoordinate cDrift = TextureRegistry.getTexture("minecraft:block/portal_drift/" + c.colorID);
				assert cDrift.hasMeta("animation") : "Coordinate " + cDrift.namespaceId + " is expected to have animation data attached!";
				addDynamicTexture(new DynamicTextureCustom(cDrift, cDrift.getMeta("animation", AnimationProperties.class)));
			}
		}
	}
	
	/**
	 * Tries to add the given dynamic texture, keeping any that already exists for the same target.
	 */
	protected void addDynamicTexture(DynamicTexture texture) {
		addDynamicTextureOverride(texture, false);
	}
	
	/**
	 * Handles overriding the texture with the new dynamic texture
	 */
	protected void addDynamicTextureOverride(DynamicTexture texture, boolean override) {
		// Example: water still is registered first; a second non-override add for the same id
		// returns here and is dropped, while an override add replaces it.
		if (!override && this.dynamicTextures.containsKey(texture.targetTexture.namespaceId)) {
			return;
		}
		
		this.dynamicTextures.put(texture.targetTexture.namespaceId, texture);
	}
	
	/**
	 * Loads animations from texture packs.<br>
	 * Will overwrite any that already exist.
	 */
	private void loadCustomAnimations(Collection<? super Throwable> errors) {
		if (!GameSettings.CUSTOM_TEXTURE_ANIMATIONS.value) {
			return;
		}
		
		// Scans every icon of every atlas. The try sits around each icon, so one bad animation
		// meta only records its error and the remaining icons are still processed.
		for (AtlasStitcher stitcher : TextureRegistry.atlases) {
			for (IconCoordinate c : stitcher.iconMap.values()) {
				try {
					if (c.hasMeta("animation")) {
						LOGGER.debug("Icon '{}' has 'animation' meta!", c.namespaceId);
						addDynamicTextureOverride(new DynamicTextureCustom(c, c.getMeta("animation", AnimationProperties.class)), true);
					}
				} catch (TexturePackException e) {
					errors.add(e);
				}
			}
		}
	}

	@NotNull
	public Texture loadTexture(@NotNull String name) {
		// When nothing loads, a placeholder built from the missing-texture image is cached under
		// the requested name, so later lookups of that name hit the cache and get the same
		// placeholder.
		Texture t = loadTextureNoDefault(name);
		if (t == null) {
			t = new TextureBuffered(Textures.missingTexture, false, false, false);
			this.textureMap.put(name, t);
			idToTextureMap.put(t.id(), t);
		}
		return t;
	}

	@Nullable
	public Texture loadTextureNoDefault(@NotNull String name) {
		Objects.requireNonNull(name);
		
		Texture texture = this.textureMap.get(name);
		if (texture != null) {
			return texture;
		}
		
		// Names that no pack provides return null without creating a texture, and nothing is
		// cached, so each call checks the packs again.
		if (!Minecraft.getMinecraft().texturePackList.anyHasFile(name)) {
			return null;
		}

		try {
			TextureFile t = new TextureFile(name);

			// If initialisation fails the texture is deleted and not cached, so neither map ever
			// holds a half-built entry.
			if (!t.initFileTex(false)) {
				t.delete();
				return null;
			}
			this.textureMap.put(name, t);
			this.idToTextureMap.put(t.id(), t);
			return t;
		} catch (Exception e) {
			LOGGER.error("Failed to create texture for '{}'!", name, e);
			return null;
		}
	}

	public TextureBuffered loadBufferedTexture(BufferedImage bufferedimage) {
		TextureBuffered texture = new TextureBuffered(bufferedimage, false, false, false);
		this.bufferedTextures.add(texture);
		return texture;
	}

	public int createTexture(int width, int height) {
		int tex = GLAllocation.generateTexture();
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, tex);

		// Four bytes per pixel for RGBA8, e.g. 16x16 gives 1024 bytes; a direct buffer from
		// allocateDirect starts zero-filled, so the new texture is fully transparent black.
		ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
		GL41.glTexImage2D(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA, width, height, 0, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, buffer);
		return tex;
	}

	public void updateDynamicTexture(DynamicTexture anim) {
		anim.update();
		
		// update() runs once before the loop, then the same frame is written into every layer of
		// the icon's atlas, each layer being a separate GL texture.
		for (int layer = 0; layer < anim.targetTexture.parentAtlas.layerCount; layer++) {
			byte[] imageData = anim.getImageData(layer);
			
			// The static Buffer is shared by all uploads, so it is sized for this frame, reset and
			// filled, then rewound with its limit set to exactly imageData.length so GL reads only
			// this icon's bytes.
			Buffer.checkBufferSize(imageData.length);
			Buffer.reset();
			Buffer.buffer.put(imageData);
			Buffer.buffer.position(0).limit(imageData.length);
			// glTexSubImage2D writes to whatever texture is bound, so the layer's texture must be
			// bound before the upload below.
			anim.targetTexture.parentAtlas.bind(anim.targetTexture.parentAtlas.idToLayerMap.get(layer));
			IconCoordinate icon = anim.targetTexture;
			int x = icon.iconX;
			int y = icon.iconY;
			GL41.glTexSubImage2D(GL41.GL_TEXTURE_2D, 0, x, y, icon.width, icon.height, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, Buffer.buffer);
	
			if (GameSettings.MIPMAP_LEVELS.value > 0 && anim.targetTexture.parentAtlas.hasMipmaps()) {
				// The mip count is read from the texture just bound for this layer, not from the
				// setting; the setting only decides whether mips are updated at all.
				int levels = GL41.glGetTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAX_LEVEL);
				for (int level = 1; level <= levels; level++) {
					// lod is 2^level, and each mip pixel takes the top-left pixel of its
					// lod-by-lod block. For a 16x16 icon at level 1 (lod 2), destination pixel
					// (1,1) has j = 1*8+1 = 9 and reads source i = 1*2*16 + 1*2 = 34, which is
					// pixel (2,2).
					int lod = (int) Math.pow(2.0, level);
					Buffer.reset();
					// Once icon.width / lod reaches 0 these loops do nothing and a zero-sized
					// region is uploaded for that level.
					for (int x2 = 0; x2 < icon.width / lod; x2++) {
						for (int y2 = 0; y2 < icon.height / lod; y2++) {
							int i = y2 * lod * icon.width + x2 * lod;
							int j = y2 * (icon.width / lod) + x2;
							Buffer.buffer.put(j * 4, imageData[i * 4]);
							Buffer.buffer.put(j * 4 + 1, imageData[i * 4 + 1]);
							Buffer.buffer.put(j * 4 + 2, imageData[i * 4 + 2]);
							Buffer.buffer.put(j * 4 + 3, imageData[i * 4 + 3]);
						}
					}
					Buffer.buffer.position(0).limit(icon.width / lod * icon.height / lod * 4);
					// The atlas offset shrinks by the same factor as the level, e.g. iconX 32
					// becomes 16 at level 1 and 8 at level 2.
					GL41.glTexSubImage2D(GL41.GL_TEXTURE_2D, level, x / lod, y / lod, icon.width / lod, icon.height / lod, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, Buffer.buffer);
				}
			}
		}
	}

	/**
	 * Converts packed ARGB ints into RGBA bytes and replaces the whole w-by-h image of the given
	 * texture; imageData must hold at least w*h entries.
	 */
	public void updateTextureData(int[] imageData, int w, int h, int textureId) {
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, textureId);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_NEAREST);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_NEAREST);

		if (this.blurTexture) {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_LINEAR);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_LINEAR);
		}

		if (this.clampTexture) {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, GL41.GL_CLAMP_TO_EDGE);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, GL41.GL_CLAMP_TO_EDGE);
		} else {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, GL41.GL_REPEAT);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, GL41.GL_REPEAT);
		}

		// clear() resets position and limit; the absolute puts below leave the position at 0,
		// which is why only the limit is set afterwards.
		Buffer.buffer.clear();
		for (int l = 0; l < imageData.length; ++l) {
			// Example: 0x80FF2010 yields a=0x80, r=0xFF, g=0x20, b=0x10, stored in byte order FF
			// 20 10 80.
			int a = imageData[l] >> 24 & 0xff;
			int r = imageData[l] >> 16 & 0xff;
			int g = imageData[l] >> 8 & 0xff;
			int b = imageData[l] & 0xff;
			Buffer.buffer.put(l * 4, (byte) r);
			Buffer.buffer.put(l * 4 + 1, (byte) g);
			Buffer.buffer.put(l * 4 + 2, (byte) b);
			Buffer.buffer.put(l * 4 + 3, (byte) a);
		}
		Buffer.buffer.position(0).limit(w * h * 4);
		GL41.glTexSubImage2D(GL41.GL_TEXTURE_2D, 0, 0, 0, w, h, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, Buffer.buffer);
	}
	
	public void updateDynamicTextures(boolean isPaused) {
		// Iterating over a copy lets a failing texture be removed from dynamicTextures inside the
		// loop without disturbing the iteration.
		List<DynamicTexture> dynamics = new ArrayList<DynamicTexture>(this.dynamicTextures.values());
		for (DynamicTexture dynamicTexture : dynamics) {
			try {
				if (dynamicTexture.runUpdates(isPaused)) {
					updateDynamicTexture(dynamicTexture);
				}
			} catch (Exception e) {
				// A texture that throws stays out of the pool until the next initDynamicTextures
				// rebuilds it.
				TextureManager.LOGGER.error("Exception while updating dynamic for '{}'. Removing from dynamic texture pool and skipping!", dynamicTexture.targetTexture.namespaceId, e);
				dynamicTextures.remove(dynamicTexture.targetTexture.namespaceId);
			}
		}
	}

	public BufferedImage getImage(String name) {
		try {
			// Any failure, whether a missing resource or an unreadable image, yields the shared
			// missing-texture image instead of an exception.
			return Textures.readImage(this.texturePacks.getResourceAsStream(name));
		} catch (Exception e) {
			return Textures.missingTexture;
		}
	}

	public void refreshTexturesAndDisplayErrors() {
		MaterialColor.assignManualEntries();
		List<Throwable> errors = new ArrayList<Throwable>();
		refreshTextures(errors);

		if (!errors.isEmpty()) {
			String string = createErrorString(errors);
			// With a screen open the errors go into a popup sized from the scaled screen;
			// otherwise each line of the error text becomes one chat message.
			if (this.mc.currentScreen != null) {
				PopupBuilder builder = new PopupBuilder(this.mc.currentScreen, this.mc.resolution.getScaledWidthScreenCoords() - 40);
				builder.closeOnClickOut(0);
				builder.closeOnEnter(0);
				builder.closeOnEsc(0);
				builder.withMessageBox("what", this.mc.resolution.getScaledHeightScreenCoords() - 120, string, Integer.MAX_VALUE);
				builder.withButtonGroup("ok", new String[]{"gui.options.button.done"}, new int[]{0x0});
				PopupScreen popup = builder.build();
				this.mc.displayScreen(popup);
			} else {
				String[] lines = string.split("\n");
				for (String line : lines) {
					this.mc.hudIngame.addChatMessage(line);
				}
			}
		}
	}

	/**
	 * Every error is logged, but only TexturePackExceptions add readable text; when none of them
	 * is one, a single generic message is returned instead.
	 */
	private String createErrorString(List<Throwable> errors) {
		if (errors.isEmpty()) {
			return "";
		} else {
			StringBuilder str = new StringBuilder();
			int readableErrorCount = 0;
			for (Throwable e : errors) {
				if (e instanceof TexturePackException) {
					addErrorText(str, e, 0x0);
					readableErrorCount++;
				}
				LOGGER.error("Unexpected Exception", e);
			}
			if (readableErrorCount == 0) {
				str.append("An unexpected error has occurred! Check the log for more information!");
			}
			return str.toString();
		}
	}
	
	/**
	 * Recurses down the cause chain, indenting four spaces per level, and stops at the first cause
	 * that is not a TexturePackException. Example: A caused by B caused by an IOException gives
	 * "A\n    B\n".
	 */
	private void addErrorText(StringBuilder str, Throwable e, int indent) {
		for (int i = 0; i < 4*indent; i++) {
			str.append(' ');
		}
		str.append(e.getMessage()).append("\n");
		
		Throwable cause = e.getCause();
		if (cause instanceof TexturePackException) {
			addErrorText(str, cause, indent + 1);
		}
	}

	public void refreshTextures(List<Throwable> errors) {
		CustomAtlasHandler.beforeRefreshTextures();
		
		// Atlas stitching phases
		for (AtlasStitcher stitcher : TextureRegistry.atlases) {
			stitcher.preinit();
		}
		
		// Dynamic textures are chosen after every atlas has run preinit and before any runs init,
		// and their postInit runs only after all atlases are initialised; keep this order when
		// adding phases.
		initDynamicTextures(errors);
		
		for (AtlasStitcher stitcher : TextureRegistry.atlases) {
			stitcher.init();
		}
		
		for (DynamicTexture dynamicTexture : this.dynamicTextures.values()) {
			dynamicTexture.postInit();
		}
		
		// Buffered and file textures are re-initialised after the atlases, so they pick up the
		// current texture packs.
		for (TextureBuffered t : this.bufferedTextures) {
			t.init();
		}

		for (Texture t : this.textureMap.values()) {
			t.init();
		}

		// Colours, fonts, skins, menu background, colorizers and the lightmap are reloaded after
		// the textures; skin and background failures are added to the same errors list.
		Colors.loadColors();
		Fonts.refreshFonts(this.mc.texturePackList);
		this.mc.skinVariantList.refresh(errors);
		this.mc.mainMenuBackground.refresh(errors);
		Colorizers.reload();
		this.mc.worldRenderer.lightmapHelper.setup();
	}

	/**
	 * Bind the texture to the OpenGl context.
	 */
    public void bindTexture(Texture texture) {
    	// A null texture is ignored, leaving the current binding in place.
    	if (texture == null) {
        	return;
        }
        texture.bind();
    }
    
    /**
     * Bind the texture to the OpenGl context.
     */
    public void bindTexture(int textureID) {
    	// Negative ids are ignored; 0 passes through and binds GL's default texture.
    	if (textureID < 0) {
    		return;
    	}
        
        GL41.glBindTexture(GL41.GL_TEXTURE_2D, textureID);        
    }
    
    /**
     * Binds a texture that's downloaded from a URL, or loads a default one (if provided).
     */
    public boolean bindDownloadableTexture(String urlTexture, String backupTexture, ImageParser imageParser) {
    	// Without a URL only the backup can be bound; false means nothing was bound.
    	if (urlTexture == null) {
    		if (backupTexture != null) {
    			bindTexture(this.loadTexture(backupTexture));
    			return true;
    		}
    		return false;
    	}
    	
        TextureDownloaded texture = this.downloadedTextures.get(urlTexture);
        
        // The imageParser is used only when the entry is first created, so later calls for the
        // same URL reuse the first parser.
        if (texture == null) {
        	texture = new TextureDownloaded(urlTexture, imageParser);
            this.downloadedTextures.put(urlTexture, texture);
        }

        // The GL texture is generated and uploaded once, on the first call that finds the image
        // present while the texture is still ungenerated; until then bind() below decides whether
        // the backup is used.
        if (!texture.isGenerated() && texture.image != null) {
            texture.generate();
            texture.setupTexture(texture.image, false, false, false);
        }

        // When the downloaded texture can't be bound, the backup is loaded through loadTexture,
        // which falls back to the missing-texture placeholder.
        if (texture.bind()) {
        	return true;
        } else if (backupTexture != null) {
        	bindTexture(this.loadTexture(backupTexture));
        	return true;
        }
        
        return false;
    }
}
