/*
 * Draws the in-game heads-up overlay each frame, layering full-screen effects (vignette, pumpkin
 * blur, portal, acid), then every visible registered HUD component, a sleep fade, the record
 * caption, the multiplayer player list, the F3 debug panel and an optional texture-atlas preview.
 * Per-tick state such as the caption countdown and the update counter is advanced by updateTick,
 * and renderGameOverlay reads it with partialTicks for smooth fades. The debug panel reuses one
 * static tessellator for its background boxes and one static StringBuilder for its text, with line
 * counters reset at the start of each panel draw. All boxes are batched and drawn in one call
 * before the deferred font pass, so text lands on top. Which debug lines appear depends on whether
 * the player is in creative mode or carries a compass, clock or rotary calendar, and chat calls
 * are passed on to the chat HUD component.
 */
package net.minecraft.client.gui.hud;

import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.terrain.RenderList;
import net.minecraft.client.render.terrain.RenderRegion;
import net.minecraft.client.render.terrain.TerrainRendererMultiDraw;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.tessellator.TessellatorShader;
import net.minecraft.client.render.tessellator.TessellatorTerrainImpl;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.helper.Utils;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.wind.WindProvider;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.Version;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class HudIngame extends Gui {
	/**
	 * Divides pixel sizes and scales the model matrix for the debug panel; at 1.0 a debug line is
	 * 10 units tall and a section gap is 6.
	 */
	public static final float DEBUG_SCALE = 1.0f;
	@NotNull
	protected static final TessellatorGeneral hudTessellater = new TessellatorShader("Hud Tessellator", 8192);
	@NotNull
	protected static final StringBuilder hudBuilder = new StringBuilder(256);
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Order matters because getFacingDirection picks an entry by masking a yaw quadrant with 3.
	 */
	public static final Direction[] directions = new Direction[] {
			Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
	};
	
	/**
	 * Per-frame easing factors: the two ramp values move acidImmersionRamp toward 1 or 0, the two
	 * lerp values move acidOverlayAlpha toward its target. At 0.055 a ramp starting from 0 reaches
	 * 0.055 after one frame and about 0.107 after two.
	 */
	private static final float ACID_OVERLAY_IMMERSION_RAMP_UP = 0.055f;
	private static final float ACID_OVERLAY_IMMERSION_RAMP_DOWN = 0.22f;
	private static final float ACID_OVERLAY_LERP_UP = 0.13f;
	private static final float ACID_OVERLAY_LERP_DOWN = 0.038f;
	
	protected Minecraft mc;
	/**
	 * Counts calls to updateTick, one per game tick.
	 */
	public int updateCounter = 0;
	/**
	 * Caption text for the record overlay; it is shown while recordPlayingUpFor, a tick countdown,
	 * is above zero.
	 */
	private String recordPlaying = "";
	private int recordPlayingUpFor = 0;
	/**
	 * When true, the caption colour cycles through hues instead of plain white.
	 */
	private boolean colorString = false;
	public float destroyProgress;

	/**
	 * Previous frame vignette brightness (slowly changes by 1% each frame)
	 */
	float prevVignetteBrightness = 1.0F;
	/** Smoothed acid full-screen strength (ramps when immersed, relaxes on exit). */
	protected float acidOverlayAlpha;
	/** Ramp that rises while immersed in acid and falls on exit. */
	protected float acidImmersionRamp;
	/**
	 * Taken from mc.font once at construction and used for every string this class measures or
	 * draws.
	 */
	protected FontRenderer fontRenderer;

	public HudIngame(Minecraft minecraft) {
		mc = minecraft;
		fontRenderer = mc.font;
	}

	public void renderGameOverlay(float partialTicks, boolean screenOpen, int mouseX, int mouseY) {
		// Photo mode hides the whole HUD, including the full-screen effects.
		if(mc.currentScreen instanceof ScreenPhotoMode) return;
		
		I18n i18n = I18n.getInstance();
		int width = mc.resolution.getScaledWidthScreenCoords();
		int height = mc.resolution.getScaledHeightScreenCoords();
		mc.worldRenderer.setupScaledResolution();

		// Standard alpha blending for everything below; renderVignette changes the blend function
		// and restores this same one when it finishes.
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

		if (GameSettings.IMMERSIVE_MODE.drawVignette() && GameSettings.VIGNETTE.value) {
			renderVignette(mc.thePlayer.getBrightness(partialTicks), width, height);
		}

		ItemStack stack = mc.thePlayer.inventory.armorItemInSlot(HumanArmorShape.HEAD);
		// Only in first person and only for the two carved pumpkin variants worn in the head slot.
		if (GameSettings.THIRD_PERSON_VIEW.value == 0 && stack != null
			&& (stack.getItem() == Blocks.PUMPKIN_CARVED_IDLE.asItem() || stack.getItem() == Blocks.PUMPKIN_REDSTONE.asItem())) {
			renderPumpkinBlur(width, height);
		}

		// Interpolates between last tick's and this tick's portal time so the overlay fades
		// smoothly between ticks.
		float portalIntensity = MathHelper.lerp(mc.thePlayer.prevTimeInPortal, mc.thePlayer.timeInPortal, partialTicks);
		if (portalIntensity > 0.0F) {
			renderPortalOverlay(portalIntensity, width, height);
		}

		// Called every frame even when nothing is drawn, because it advances the smoothed acid
		// state that later frames depend on.
		updateAcidOverlayForFrame(width, height, partialTicks);

		// Draw components
		for(HudComponent component : HudComponents.INSTANCE.getComponents()) {
			// Each component is wrapped in its own push/pop frame so transforms or state it sets
			// do not leak into the next component.
			if(component.isVisible()) {
				GLRenderer.pushFrame();
				component.renderScaled(this, width, height, partialTicks);
				GLRenderer.popFrame();
			}
		}

		// Colour and lighting are reset after the components, since any of them may leave them
		// changed.
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		Lighting.disable();
		if (mc.thePlayer.getSleepTimer() > 0) {
			// Depth test is off so the fade covers everything already drawn; it is switched back
			// on right after.
			GLRenderer.disableState(State.DEPTH_TEST);
			int sleepTimer = mc.thePlayer.getSleepTimer();
			float fade = sleepTimer / 100.0F;
			
			if (fade > 1.0F) {
				fade = 1.0F - (sleepTimer - 100) / 10.0F;
			}
			
			// Alpha rises with the sleep timer until tick 100, then falls by 0.1 per tick. At 50
			// ticks, fade=0.5 and alpha is 110. At 105 ticks, fade=0.5 again. At 110 ticks it reaches
			// 0. The value is shifted into the top byte over a fixed dark RGB.
			int color = (int) (220.0F * fade) << 24 | 0x101020;
			drawRect(0, 0, width, height, color);
			GLRenderer.enableState(State.DEPTH_TEST);
		}

		// Immersive mode can hide this whole group: the record caption, the player list and the
		// debug panel.
		if (GameSettings.IMMERSIVE_MODE.drawOverlays()) {
			drawRecordPlayingOverlay(width, height, partialTicks);

			boolean clock = false, compass = false, rotaryCalendar = false;

			// Creative shows every debug section; otherwise each inventory slot is scanned, so a
			// tool anywhere in the inventory counts, not just the one in hand.
			if(mc.thePlayer.getGamemode() == Gamemodes.CREATIVE) {
				clock = true;
				compass = true;
				rotaryCalendar = true;
			} else {
				for(int slot = 0; slot < mc.thePlayer.inventory.getContainerSize(); slot++) {
					ItemStack item = mc.thePlayer.inventory.getItem(slot);

					if(item != null) {
						if(item.itemID == Items.TOOL_CLOCK.id) clock = true;
						if(item.itemID == Items.TOOL_COMPASS.id) compass = true;
						if(item.itemID == Items.TOOL_CALENDAR.id) rotaryCalendar = true;
					}
				}
			}

			// Show Player List
			if (!GameSettings.SHOW_DEBUG_SCREEN.value) {
				drawPlayerList(width, height);
			}

			// Draw F3 screen
			if (GameSettings.SHOW_DEBUG_SCREEN.value) {
				GLRenderer.pushFrame();
				GLRenderer.enableState(State.BLEND);
				GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
				GLRenderer.modelM4f().scale(DEBUG_SCALE, DEBUG_SCALE, DEBUG_SCALE);

				// At scale 1 this is 6, the vertical gap inserted between debug sections by adding
				// it to an offset.
				final int space = (int)(6 / DEBUG_SCALE);
				// Both columns start from the top every frame; the line helpers post-increment
				// these counters, so the order of the calls below is the order of the lines on
				// screen.
				debugLine = 0;
				debugLineRight = 0;
				debugOffset = 0;
				debugOffsetRight = 0;

				long memMax = Runtime.getRuntime().maxMemory();
				long memTotal = Runtime.getRuntime().totalMemory();
				long memFree = Runtime.getRuntime().freeMemory();
				// Used memory is allocated minus free; the percentages use integer long division
				// and truncate, e.g. 512 MB used of a 2048 MB maximum shows 25%.
				long memUsed = memTotal - memFree;

				// Every debug line adds its background box to this batch; the batch is drawn once
				// near the end of the panel.
				hudTessellater.startDrawingQuads();
				hudBuilder.setLength(0);
				// Text is queued rather than drawn now and is flushed by fontRenderer.draw after
				// the boxes, so each string sits on top of its box.
				fontRenderer.startDrawingDeferred();
				drawDebugScreenLineRight(hudTessellater, hudBuilder
						.append("Used memory: ").append(memUsed * 100L / memMax).append("% (")
						.append(memUsed / 1024L / 1024L).append("MB) of ")
						.append(memMax / 1024L / 1024L).append("MB"));
				hudBuilder.setLength(0);
				drawDebugScreenLineRight(hudTessellater, hudBuilder.append("Allocated memory: ").append(memTotal * 100L / memMax).append("% (")
						.append(memTotal / 1024L / 1024L).append("MB)"));
				hudBuilder.setLength(0);
				drawDebugScreenLineRight(hudTessellater, hudBuilder.append("JRE: ").append(System.getProperty("java.version")).append(" (")
						.append(System.getProperty("java.vendor")).append(")"));
				hudBuilder.setLength(0);
				drawDebugScreenLineRight(hudTessellater, hudBuilder.append("LWJGL version: ").append(Version.getVersion()));
				hudBuilder.setLength(0);
				// Gap on the right column before the graphics driver lines.
				debugOffsetRight += space;
				drawDebugScreenLineRight(hudTessellater, OpenGLHelper.vendor);
				drawDebugScreenLineRight(hudTessellater, OpenGLHelper.renderer);
				drawDebugScreenLineRight(hudTessellater, OpenGLHelper.version);
				drawDebugScreenLineRight(hudTessellater, hudBuilder.append("OpenGL ").append(GL41.glGetInteger(GL41.GL_MAJOR_VERSION))
						.append(".").append(GL41.glGetInteger(GL41.GL_MINOR_VERSION)));
				hudBuilder.setLength(0);
				long availableVRam = OpenGLHelper.availableVRam();
				long totalVRam = OpenGLHelper.totalVRam();
				// The line is shown when at least one of the two values is not -1; both are
				// divided by 1024 before being labelled MB.
				if(totalVRam != -1 || availableVRam != -1) {
					drawDebugScreenLineRight(hudTessellater, hudBuilder
							.append("Available Video Memory (").append(availableVRam / 1024).append("MB) of ")
							.append(totalVRam / 1024).append("MB")
					);
					hudBuilder.setLength(0);
				}
				drawDebugScreenLineRight(hudTessellater, hudBuilder.append("Resolution: ").append(mc.gameWindow.getWidthPixels()).append("x").append(mc.gameWindow.getHeightPixels()));
				hudBuilder.setLength(0);
				drawDebugScreenLineRight(hudTessellater, hudBuilder.append("Render Resolution: ").append(mc.renderer.getRenderWidth()).append("x").append(mc.renderer.getRenderHeight()));
				hudBuilder.setLength(0);

				drawDebugScreenLine(hudTessellater, hudBuilder.append("Better than Adventure! ").append(Minecraft.VERSION));
				hudBuilder.setLength(0);
				drawDebugScreenLine(hudTessellater, mc.lineDebug);

				// With the multi-draw terrain renderer the panel shows its own region and entry
				// counts; any other renderer supplies a ready-made debug string instead.
				if(mc.terrainRenderer instanceof TerrainRendererMultiDraw terrainRenderer) {
					int regionCount = terrainRenderer.regionBuffer.size();
					int playerX = MathHelper.floor(mc.thePlayer.x);
					int playerZ = MathHelper.floor(mc.thePlayer.z);
					List<RenderRegion<TessellatorTerrainImpl.TerrainVertexConfig>> allRegions = terrainRenderer.regionBuffer.getAllRegions();
					int totalEntries = 0;
					int visibleEntries = 0;
					// Sums entries across every render list of every region, skipping null slots;
					// the T field reads visible over total.
					for(int i = 0; i < allRegions.size(); i++) {
						RenderRegion<TessellatorTerrainImpl.TerrainVertexConfig> region = allRegions.get(i);
						for(int j = 0; j < region.renderLists.length; j++) {
							RenderList<TessellatorTerrainImpl.TerrainVertexConfig> renderList = region.renderLists[j];
							if(renderList != null) {
								totalEntries += renderList.size();
								visibleEntries += renderList.visibleEntryCount();
							}
						}
					}

					drawDebugScreenLine(hudTessellater, hudBuilder
							.append("R: ").append(regionCount)
							.append(" D: ").append(terrainRenderer.getTotalDrawCalls())
							.append(" T: ").append(visibleEntries).append("/").append(totalEntries)
							.append(" VBO: ").append(terrainRenderer.vertexBuffer.entryCount()));
					hudBuilder.setLength(0);

					// Same count, limited to the region that holds the player's block column.
					RenderRegion<TessellatorTerrainImpl.TerrainVertexConfig> currentRegion = terrainRenderer.getRenderRegionAtBlockPos(playerX, playerZ);
					totalEntries = 0;
					visibleEntries = 0;
					for(int j = 0; j < currentRegion.renderLists.length; j++) {
						RenderList<TessellatorTerrainImpl.TerrainVertexConfig> renderList = currentRegion.renderLists[j];
						if(renderList != null) {
							totalEntries += renderList.size();
							visibleEntries += renderList.visibleEntryCount();
						}
					}

					drawDebugScreenLine(hudTessellater, hudBuilder.append("CR: ").append(currentRegion).append(" E: ").append(visibleEntries).append("/").append(totalEntries));
					hudBuilder.setLength(0);
				} else {
					drawDebugScreenLine(hudTessellater, mc.getRendererDebugInfo());
				}

				drawDebugScreenLine(hudTessellater, mc.getEntityDebugInfoString());
				drawDebugScreenLine(hudTessellater, mc.getEntityCountsInfoString());
				drawDebugScreenLine(hudTessellater, mc.getChunkProviderInfoString());

				debugOffset += space;
				debugOffsetRight += space;

				// Compass
				if(compass) {
					drawDebugScreenLine(hudTessellater, hudBuilder.append("X: ").append(mc.thePlayer.x));
					hudBuilder.setLength(0);
					drawDebugScreenLine(hudTessellater, hudBuilder.append("Y: ").append(mc.thePlayer.y));
					hudBuilder.setLength(0);
					drawDebugScreenLine(hudTessellater, hudBuilder.append("Z: ").append(mc.thePlayer.z));
					hudBuilder.setLength(0);

					// Chunk coordinates
					int chunkX = MathHelper.floor(mc.thePlayer.x) >> 4;
					int chunkZ = MathHelper.floor(mc.thePlayer.z) >> 4;
					drawDebugScreenLine(hudTessellater, "Chunk: " + chunkX + ", " + chunkZ);

					// floorMod keeps yaw within 0 to 359 for negative or wound-up rotations, e.g.
					// yRot -90.4 rounds to -90 and becomes 270; pitch is shown as rounded.
					int yaw = Math.floorMod(Math.round(mc.thePlayer.yRot), 360);
					int pitch = Math.round(mc.thePlayer.xRot);

					drawDebugScreenLine(hudTessellater, hudBuilder.append("Facing: ").append(yaw).append("°, ").append(pitch).append("° (").append(I18n.getInstance().translateKey(getFacingDirection(mc.thePlayer).translationKey)).append(")"));
					hudBuilder.setLength(0);
				} else {
					drawDebugScreenLine(hudTessellater, "Hold a compass for more information");
				}
				// Clock
				if(clock) {
					// With no compass only the one hint line was printed above, so a gap is added
					// to keep the clock's light line apart from it.
					if(!compass) debugOffset += space; // space

					// Light is read at the block containing the player's feet position.
					int playerX = MathHelper.floor(mc.thePlayer.x);
					int playerY = MathHelper.floor(mc.thePlayer.y);
					int playerZ = MathHelper.floor(mc.thePlayer.z);

					drawDebugScreenLine(hudTessellater, hudBuilder.append("Light: Sky: ").append(mc.currentWorld.getSavedLightValue(LightLayer.Sky, playerX, playerY, playerZ)).append(" Block: ").append( mc.currentWorld.getSavedLightValue(LightLayer.Block, playerX, playerY, playerZ)));
					hudBuilder.setLength(0);
				}
				debugOffset += space;
				drawDebugScreenLine(hudTessellater, hudBuilder.append("Entities: ").append(mc.currentWorld.getLoadedEntityList().size()));
				hudBuilder.setLength(0);
				drawDebugScreenLine(hudTessellater, hudBuilder.append("Tile Entities: ").append(mc.currentWorld.getLoadedTileEntityList().size()));
				hudBuilder.setLength(0);

				// Time
				debugOffset += space;
				if(clock) {
					// Day number is world time divided by 24000 in integer math, e.g. time 50000
					// shows Day 2.
					drawDebugScreenLine(hudTessellater, hudBuilder.append("Time: ").append(getTimeString(mc)).append(" (Day ").append(mc.currentWorld.getWorldTime() / 24000L).append(")"));
					hudBuilder.setLength(0);
				} else {
					drawDebugScreenLine(hudTessellater, "Hold a clock for more information");
				}

				debugOffset += space;
				if(rotaryCalendar) {
					Season season = mc.currentWorld.getSeasonManager().getCurrentSeason();
					// Season and weather can be null; both then read "None".
					String seasonString = season != null ? season.getTranslatedName() : "None";
					Weather weather = mc.currentWorld.getCurrentWeather();
					String weatherString = weather != null ? i18n.translateKey(weather.getNameLanguageKey()) : "None";

					int blockX = MathHelper.floor(mc.thePlayer.x);
					int blockY = MathHelper.floor(mc.thePlayer.y);
					int blockZ = MathHelper.floor(mc.thePlayer.z);

					drawDebugScreenLine(hudTessellater, hudBuilder.append("Season: ").append(seasonString));
					hudBuilder.setLength(0);
					drawDebugScreenLine(hudTessellater, hudBuilder
							.append("Weather: ").append(weatherString)
							.append(" (").append(mc.currentWorld.getWeatherManager().getWeatherDuration() / 20L)
							.append("s I: ").append(Utils.percentRound(mc.currentWorld.getWeatherManager().getWeatherIntensity()))
							.append("% P: ").append(Utils.percentRound(mc.currentWorld.getWeatherManager().getWeatherPower()))
							.append("%)"));
					hudBuilder.setLength(0);
					drawDebugScreenLine(hudTessellater, hudBuilder.append("Biome: ").append(Registries.BIOMES.getKey(mc.currentWorld.getBlockBiome(blockX, blockY, blockZ))));
					hudBuilder.setLength(0);
					float temperature = (float) Utils.floor100(mc.currentWorld.getBlockTemperature(blockX, blockZ));
					float humidity = (float) Utils.floor100(mc.currentWorld.getBlockHumidity(blockX, blockZ));

					drawDebugScreenLine(hudTessellater, hudBuilder.append("Temperature: ").append(temperature).append(" Humidity: ").append(humidity));
					hudBuilder.setLength(0);

					WindProvider windProvider = mc.currentWorld.getWorldType().getWindManager();
					if(windProvider != null) {
						// Wind is sampled at the fixed point (0, 500, 0), not at the player's
						// position.
						float direction = (float) Utils.floor100(windProvider.getWindDirection(mc.currentWorld, 0.0F, 500.0F, 0.0F));
						float intensity = (float) Utils.floor100(windProvider.getWindIntensity(mc.currentWorld, 0.0F, 500.0F, 0.0F));

						// Direction is scaled by 360 and offset by 270 before wrapping, e.g. 0.25
						// gives 90 + 270 = 360, which wraps to 0.
						int yaw = Math.floorMod(Math.round((direction * 360) + 270), 360);

						drawDebugScreenLine(hudTessellater, hudBuilder.append("Wind: ").append(yaw).append("°, ").append(Math.round(intensity * 100)).append("%"));
						hudBuilder.setLength(0);
					}
				} else {
					drawDebugScreenLine(hudTessellater, "Hold a rotary calendar for more information");
				}
				debugOffset += space;
				drawDebugScreenLine(hudTessellater, hudBuilder.append("Seed: ").append(mc.currentWorld.getRandomSeed()));
				hudBuilder.setLength(0);

				debugOffset += space;
				drawDebugScreenLine(hudTessellater, "CTRL + F3: Show Frametimes");
				drawDebugScreenLine(hudTessellater, "F3 + Q: Show Keyboard Shortcuts");

				// Target Block
				if(mc.objectMouseOver instanceof HitResult.Tile hitTile) {
					// insert a space between the last line and the target block info
					debugOffsetRight += space;
					Block<?> block = mc.currentWorld.getBlockType(hitTile.tilePos);

					drawDebugScreenLineRight(hudTessellater, "Looking at:");

					// Retrieve meta of target block
					int meta = mc.currentWorld.getBlockData(hitTile.tilePos);
					String name;

					// Auto pick block/item variant based on target
					try {
						name = new ItemStack(block, 1, meta).getDisplayName();
					} catch(Exception e) {
						name = "<ERROR>";
					}

					// Formatted as the namespaced id followed by the numeric id and meta in
					// brackets.
					String id = block.namespaceId() + " [" + block.id() + ":" + meta + "]";
					drawDebugScreenLineRight(hudTessellater, name);
					drawDebugScreenLineRight(hudTessellater, block.getLanguageKey(meta));
					drawDebugScreenLineRight(hudTessellater, id);

					if(compass) {
						drawDebugScreenLineRight(hudTessellater, hudBuilder
								.append("[").append(hitTile.tilePos.x()).append(", ")
								.append(hitTile.tilePos.y()).append(", ")
								.append(hitTile.tilePos.z()).append("]"));
						hudBuilder.setLength(0);
					}

					drawDebugScreenLineRight(hudTessellater, hudBuilder.append("Harvest: ").append(mc.thePlayer.canHarvestBlock(block)));
					hudBuilder.setLength(0);

					if(clock) {
						int lightX = hitTile.tilePos.x();
						int lightY = hitTile.tilePos.y();
						int lightZ = hitTile.tilePos.z();

						// Moves the sample point one step out from the hit face, so light is read
						// at the neighbouring block rather than inside the targeted one.
						Side side = hitTile.side;
						lightX += side.offsetX();
						lightY += side.offsetY();
						lightZ += side.offsetZ();

						drawDebugScreenLineRight(hudTessellater, hudBuilder.append("Light: Sky: ").append(mc.currentWorld.getSavedLightValue(LightLayer.Sky, lightX, lightY, lightZ)).append(" Block: ").append( mc.currentWorld.getSavedLightValue(LightLayer.Block, lightX, lightY, lightZ)));
						hudBuilder.setLength(0);
					}

					drawDebugScreenLineRight(hudTessellater, hudBuilder.append("Signal: ").append(mc.currentWorld.hasSignal(hitTile.tilePos, hitTile.side)));
					hudBuilder.setLength(0);
					drawDebugScreenLineRight(hudTessellater, hudBuilder.append("Direct signal: ").append(mc.currentWorld.hasDirectSignal(hitTile.tilePos, hitTile.side)));
					hudBuilder.setLength(0);

					// Block tags
					for(Tag<Block<?>> tag : BlockTags.TAG_LIST) {
						if(tag.appliesTo(block)) {
							drawDebugScreenLineRight(hudTessellater, tag.getName());
						}
					}
				}

				// The queued boxes are drawn with the flat colour shader in translucent dark grey
				// inside their own frame, then the deferred text goes on top, and the last
				// popFrame closes the frame pushed when the panel began.
				GLRenderer.pushFrame();
				GLRenderer.setShader(Shaders.COLOR);
				GLRenderer.setColor4f(0.2f, 0.2f, 0.2f, 0.6f);
				hudTessellater.draw();
				GLRenderer.popFrame();
				fontRenderer.draw(zLevel);
				GLRenderer.popFrame();
			}
		}

		// Draw texture atlas
		if (GameSettings.KEY_TOGGLE_TEXTURE_ATLAS.isPressed()) {
			GLRenderer.pushFrame();
			GLRenderer.enableState(State.BLEND);
			GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

			TessellatorGeneral tessellator = GLRenderer.getTessellator();
			// The layer shown is the one chosen by mc.debugAtlasLayer.
			TextureRegistry.worldAtlas.bind(TextureRegistry.worldAtlas.idToLayerMap.get(mc.debugAtlasLayer));

			int blockW = TextureRegistry.worldAtlas.getAtlasWidth();
			int blockH = TextureRegistry.worldAtlas.getAtlasHeight();

			float scaleBlock = (float) (width - 40) / blockW;

			tessellator.startDrawingQuads();

			tessellator.addVertexWithUV(20, 20 + (blockH * scaleBlock), 0, 0.0, 1.0);
			tessellator.addVertexWithUV(20 + (blockW * scaleBlock), 20 + (blockH * scaleBlock), 0, 1.0, 1.0);
			tessellator.addVertexWithUV(20 + (blockW * scaleBlock), 20, 0, 1.0, 0.0);
			tessellator.addVertexWithUV(20, 20, 0, 0.0, 0.0);

			tessellator.draw();

			GLRenderer.popFrame();
		}
	}
	
	/**
	 * Line index and extra pixel offset for the left and right debug columns; reset at the start
	 * of each panel draw and advanced by the helpers below.
	 */
	private int debugLine = 0;
	private int debugLineRight = 0;
	private int debugOffset = 0;
	private int debugOffsetRight = 0;
	private final int debugLineHeight = (int)(10 / DEBUG_SCALE);

	private void drawDebugScreenLine(@NotNull TessellatorGeneral tessellator, @NotNull CharSequence string, boolean right, int line, int offset) {
		int width = MathHelper.ceil(fontRenderer.stringWidthDouble(string));
		int height = debugLineHeight;
		int x = right ? (int)(mc.resolution.getScaledWidthScreenCoords() / DEBUG_SCALE - width - 2f) : 2;
		int y = 3 + line * (debugLineHeight) + offset;
		tessellator.drawRectangle(x - 1, y - 1, width + 2, height);
		fontRenderer.render(string, x, y).setColor(0xFFFFFF).call();
	}

	private void drawDebugScreenLine(@NotNull TessellatorGeneral tessellator, @NotNull CharSequence string) {
		// Post-increment gives this string the current line index and moves the next one down.
		drawDebugScreenLine(tessellator, string, false, debugLine++, debugOffset);
	}

	private void drawDebugScreenLineRight(@NotNull TessellatorGeneral tessellator, @NotNull CharSequence string) {
		drawDebugScreenLine(tessellator, string, true, debugLineRight++, debugOffsetRight);
	}

	/**
	 * Does nothing outside multiplayer. In position mode 1 the list shows only while the key is
	 * held with no screen open, because the setting is overwritten from the key state every frame;
	 * other modes rely on SHOW_PLAYER_LIST being set elsewhere.
	 */
	public void drawPlayerList(int screenWidth, int screenHeight) {
		if (!mc.isMultiplayerWorld()) return;

		if (GameSettings.PLAYER_LIST_POSITION.value == 1) {
			GameSettings.SHOW_PLAYER_LIST.value = GameSettings.KEY_PLAYER_LIST.isPressed() && mc.currentScreen == null;
		}
		
		if (!GameSettings.SHOW_PLAYER_LIST.value) return;

		if (mc.thePlayer instanceof PlayerLocalMultiplayer player) {
			HashMap<String, String> players = player.sendQueue.playerList;
			int longestNameWidth = 0;
			int longestScoreWidth = 0;

			// The widest name and the widest score set one shared column width, so every cell is
			// the same size.
			for (Map.Entry<String, String> entry : players.entrySet()) {
				longestNameWidth = Math.max(MathHelper.ceil(fontRenderer.stringWidthDouble(entry.getKey())), longestNameWidth);
				longestScoreWidth = Math.max(MathHelper.ceil(fontRenderer.stringWidthDouble(entry.getValue())), longestScoreWidth);
			}

			int nameScoreSpace = 4;
			int lineHeight = 8;
			int outerPadding = 12;
			int innerPadding = 8;
			int columnWidth = longestNameWidth + longestScoreWidth + nameScoreSpace;
			// At most 8 players fill one column before another is added; 10 players give 2 columns
			// and ceil(10 / 2) + 1 = 6 rows.
			int columns = (int) Math.ceil(players.size() / 8F);
			int rows = (int) Math.ceil((float) players.size() / columns) + 1;
			int width = columns * columnWidth + innerPadding * (columns - 1) + outerPadding * 2;
			// For 6 rows this gives 48 + 40 + 2 + 12 - 8 + 2 = 96 units.
			int height = rows * lineHeight + innerPadding * (rows - 1) + 2 + outerPadding - lineHeight + 2;
			int listX = 0, listY = 0;

			// Mode 0 centres the list at the top, mode 1 centres it a sixth of the way down, mode
			// 2 puts it at the top right; any other value leaves it at the top left.
			if (GameSettings.PLAYER_LIST_POSITION.value == 0) listX = (screenWidth - width) / 2;
			if (GameSettings.PLAYER_LIST_POSITION.value == 1) listX = (screenWidth - width) / 2; 
			if (GameSettings.PLAYER_LIST_POSITION.value == 1) listY = screenHeight / 6;
			if (GameSettings.PLAYER_LIST_POSITION.value == 2) listX = (screenWidth - width);

			drawRect(listX, listY, listX + width, listY + height, 0xA8080808);
			int i = 0;

			// Entries are placed row by row, entry i going to column i % columns and row i /
			// columns, in HashMap iteration order.
			for (Map.Entry<String, String> entry : players.entrySet()) {
				int x = i % columns;
				int y = i / columns;
				int posX = listX + x * columnWidth + x * innerPadding + outerPadding;
				int posY = listY + y * lineHeight + y * innerPadding + outerPadding;
				int scoreStringWidth = MathHelper.ceil(fontRenderer.stringWidthDouble(entry.getValue()));
				drawRect(posX - 2, posY - 2, posX + columnWidth + 2, posY + lineHeight + 2, 0xFFA5A5A5); // border
				drawRect(posX - 1, posY - 1, posX + columnWidth + 1, posY + lineHeight + 1, 0xA8080808);
				drawStringShadow(fontRenderer, entry.getKey(), posX, posY, 0xFFFFFF);
				// The score is right-aligned inside its column, in yellow.
				drawStringShadow(fontRenderer, TextFormatting.YELLOW + entry.getValue(), posX + columnWidth - scoreStringWidth, posY, 0xFFFFFF);
				++i;
			}
		}
	}

	/**
	 * The time argument carries partialTicks and is turned into the remaining ticks. Alpha is
	 * remaining * 256 / 20, capped at 255, so the caption is opaque until about 20 ticks remain
	 * and then fades, e.g. 10.5 ticks left gives 134.
	 */
	public void drawRecordPlayingOverlay(int width, int height, float time) {
		if (recordPlayingUpFor > 0) {
			time = recordPlayingUpFor - time;
			int alpha = (int) (time * 256.0F / 20.0F);

			if (alpha > 255) {
				alpha = 255;
			}

			if(alpha > 0) {
				GLRenderer.pushFrame();
				GLRenderer.modelM4f().translate(width / 2f, height - 48, 0);
				GLRenderer.enableState(State.BLEND);
				GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
				int color = 0xFFFFFF;
				
				if (colorString) {
					// The hue goes through a full cycle every 50 ticks of remaining time; masking
					// keeps only RGB so the computed alpha can be added into the top byte.
					color = Color.HSBtoRGB(time / 50.0F, 0.7F, 0.6F) & 0xFFFFFF;
				}

				// Drawn centred on the translated origin, which sits 48 units above the bottom of
				// the screen.
				drawStringNoShadow(fontRenderer, recordPlaying, MathHelper.ceil(-fontRenderer.stringWidthDouble(recordPlaying) / 2), -4, color + (alpha << 24));
				GLRenderer.disableState(State.BLEND);
				GLRenderer.popFrame();
			}
		}
	}

	/**
	 * A day is 24000 ticks and an hour is 1000, shifted by 6 hours: world time 30500 gives day
	 * time 6500, hour 6 + 6 = 12 and a remainder of 500 / 1000 = 0.5, so minute 30 and "12:30".
	 */
	public static String getTimeString(Minecraft mc) {
		long worldTime = mc.currentWorld.getWorldTime();
		int dayLength = 24000; // Always 24000
		int dayTime = (int) (worldTime % dayLength);
		int hourLength = dayLength / 24; // Always 1/24th of dayLength
		int hour = dayTime / hourLength;
		hour = (hour + 6) % 24; // Offset by 6, so world time 0 reads as "6:00"
		double hourFraction = (double) (dayTime % hourLength) / hourLength;
		int minute = (int) (hourFraction * 60);

		return hour + ":" + addZero(minute);
	}

	/**
	 * Pads values below 10 to two digits, e.g. 5 becomes "05".
	 */
	public static String addZero(int i) {
		if (i < 10)
			return "0" + i;
		else
			return String.valueOf(i);
	}

	/**
	 * Rounds yaw to the nearest quarter turn, adds 2 and masks with 3: yRot 0 gives SOUTH, 90
	 * gives WEST, 180 gives NORTH and -90 gives EAST.
	 */
	public static Direction getFacingDirection(Player player) {
		return directions[MathHelper.floor(player.yRot * 4.0F / 360.0F + 0.5) + 2 & 3];
	}

	/**
	 * Draws the pumpkin texture as a full-screen quad at z -90 with depth test and depth writes
	 * off so it lies over the scene, then restores both and the colour.
	 */
	protected void renderPumpkinBlur(int xSize, int ySize) {
		GLRenderer.disableState(State.DEPTH_TEST);
		GLRenderer.setDepthMask(false);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.textureManager.loadTexture("/assets/minecraft/textures/misc/pumpkinblur.png").bind();

		TessellatorGeneral tessellator = GLRenderer.getTessellator();
		tessellator.startDrawingQuads();
		tessellator.addVertexWithUV(0.0D, ySize, -90.0, 0.0, 1.0);
		tessellator.addVertexWithUV(xSize, ySize, -90.0, 1.0, 1.0);
		tessellator.addVertexWithUV(xSize, 0.0D, -90.0, 1.0, 0.0);
		tessellator.addVertexWithUV(0.0D, 0.0D, -90.0, 0.0, 0.0);
		tessellator.draw();

		GLRenderer.setDepthMask(true);
		GLRenderer.enableState(State.DEPTH_TEST);
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * The target darkness is one minus the player's brightness, clamped to 0 to 1, and the stored
	 * value moves 1% of the gap per call, e.g. from 1.0 toward 0.2 it becomes 0.992. The ZERO,
	 * ONE_MINUS_SRC_COLOR blend multiplies the screen by one minus the tinted texel colour, so
	 * brighter texels darken more; standard alpha blending is restored at the end because later
	 * drawing expects it.
	 */
	protected void renderVignette(float brightness, int xSize, int ySize) {
		brightness = MathHelper.clamp(1.0F - brightness, 0.0F, 1.0F);
		this.prevVignetteBrightness += (brightness - this.prevVignetteBrightness) * 0.01F;
		GLRenderer.disableState(State.DEPTH_TEST);
		GLRenderer.setDepthMask(false);
		GLRenderer.setBlendFunc(BlendFactor.ZERO, BlendFactor.ONE_MINUS_SRC_COLOR);
		GLRenderer.setColor4f(this.prevVignetteBrightness, this.prevVignetteBrightness, this.prevVignetteBrightness, 1.0F);
		mc.textureManager.loadTexture("/assets/minecraft/textures/misc/vignette.png").bind();
		TessellatorGeneral tessellator = GLRenderer.getTessellator();
		tessellator.startDrawingQuads();
		tessellator.addVertexWithUV(0.0D, ySize, -90.0, 0.0, 1.0);
		tessellator.addVertexWithUV(xSize, ySize, -90.0, 1.0, 1.0);
		tessellator.addVertexWithUV(xSize, 0.0D, -90.0, 1.0, 0.0);
		tessellator.addVertexWithUV(0.0D, 0.0D, -90.0, 0.0, 0.0);
		tessellator.draw();
		GLRenderer.setDepthMask(true);
		GLRenderer.enableState(State.DEPTH_TEST);
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Below 1 the strength is raised to the fourth power and mapped onto 0.2 to 1, e.g. 0.5
	 * becomes 0.0625 * 0.8 + 0.2 = 0.25; values of 1 or more pass through unchanged as the alpha.
	 */
	protected void renderPortalOverlay(float time, int xSize, int ySize) {
		// Ease in the overlay strength while time is below 1
		if (time < 1.0F) {
			time *= time;
			time *= time;
			time = time * 0.8F + 0.2F;
		}

		GLRenderer.disableState(State.DEPTH_TEST);
		GLRenderer.setDepthMask(false);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, time);
		
		// The overlay icon comes from the block model of the portal block the player is in,
		// selected with a data value built from the player's portal colour; its atlas UVs are then
		// stretched over the full-screen quad.
		final IconCoordinate portal = ((BlockModel) BlockModelDispatcher.getInstance().getDispatch(Blocks.getBlock(mc.thePlayer.portalID))).getOverlayTexture(8 | mc.thePlayer.portalColor.blockMeta << 4);
		portal.parentAtlas.bind();
		final float uMin = (float) portal.getIconUMin();
		final float vMin = (float) portal.getIconVMin();
		final float uMax = (float) portal.getIconUMax();
		final float vMax = (float) portal.getIconVMax();

		TessellatorGeneral tessellator = GLRenderer.getTessellator();
		tessellator.startDrawingQuads();

		tessellator.addVertexWithUV(0.0D, ySize, -90.0, uMin, vMax);
		tessellator.addVertexWithUV(xSize, ySize, -90.0, uMax, vMax);
		tessellator.addVertexWithUV(xSize, 0.0D, -90.0, uMax, vMin);
		tessellator.addVertexWithUV(0.0D, 0.0D, -90.0, uMin, vMin);

		tessellator.draw();
		GLRenderer.setDepthMask(true);
		GLRenderer.enableState(State.DEPTH_TEST);
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * The overlay is allowed only when the player's acid effects apply, the game mode uses tool
	 * durability and the view is first person. The alpha is then eased toward a target each frame,
	 * and the overlay is drawn only once it passes 0.001.
	 */
	protected void updateAcidOverlayForFrame(int width, int height, float partialTicks) {
		Player player = mc.thePlayer;
		final boolean show = player.shouldShowAcidVisualEffects()
			&& player.getGamemode().hasToolDurability()
			// Hidden in third-person view
			&& GameSettings.THIRD_PERSON_VIEW.value == 0;
		final boolean immersed = player.isEffectiveInAcid() && show;

		// Ramp immersion strength up while immersed, down otherwise.
		if (immersed) {
			acidImmersionRamp += (1.0f - acidImmersionRamp) * ACID_OVERLAY_IMMERSION_RAMP_UP;
		} else {
			acidImmersionRamp += (0.0f - acidImmersionRamp) * ACID_OVERLAY_IMMERSION_RAMP_DOWN;
		}
		// When the overlay is not allowed the ramp snaps to zero at once, so re-entering acid
		// always ramps up from scratch.
		if (!show) {
			acidImmersionRamp = 0.0f;
		}

		// The HUD bar fill is normalised over 10 ticks, e.g. 4 ticks gives 0.4.
		float fillNorm = MathHelper.clamp(player.getAcidHudBarFillTicks() / 10.0f, 0.0f, 1.0f);
		float acidTargetAlpha;
		if (!show) {
			acidTargetAlpha = 0.0f;
		} else if (player.isEffectiveInAcid()) {
			acidTargetAlpha = Math.max(fillNorm, acidImmersionRamp);
		} else {
			// Out of acid the target stays at full strength while any bar fill remains and drops
			// to zero when it runs out.
			acidTargetAlpha = fillNorm > 0.0f ? 1.0f : 0.0f;
		}

		// Rising uses 13% of the gap per frame and falling 3.8%, so from 0 toward 1 the first
		// frame gives 0.13 and the overlay fades out more slowly than it appears.
		final float lerpK = acidTargetAlpha > acidOverlayAlpha ? ACID_OVERLAY_LERP_UP : ACID_OVERLAY_LERP_DOWN;
		acidOverlayAlpha += (acidTargetAlpha - acidOverlayAlpha) * lerpK;

		if (acidOverlayAlpha > 0.001f) {
			renderAcidOverlay(width, height, partialTicks);
		}
	}

	/**
	 * The acid shader produces the effect's look; the colour's alpha passes in the smoothed
	 * strength, and the push/pop frame undoes the shader and state changes.
	 */
	protected void renderAcidOverlay(int xSize, int ySize, float partialTicks) {
		GLRenderer.pushFrame();
		GLRenderer.disableState(State.DEPTH_TEST);
		GLRenderer.setDepthMask(false);
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setShader(Shaders.ACID_OVERLAY);
		GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, acidOverlayAlpha);

		TessellatorGeneral tess = GLRenderer.getTessellator();
		tess.startDrawingQuads();
		tess.addVertexWithUV(0.0D, ySize, -90.0D, 0.0D, 1.0D);
		tess.addVertexWithUV(xSize, ySize, -90.0D, 1.0D, 1.0D);
		tess.addVertexWithUV(xSize, 0.0D, -90.0D, 1.0D, 0.0D);
		tess.addVertexWithUV(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
		tess.draw();

		GLRenderer.popFrame();
	}

	/**
	 * Called once per game tick: the caption countdown stops at zero, the counter advances and the
	 * chat component gets its own tick.
	 */
	public void updateTick() {
		if (recordPlayingUpFor > 0) {
			recordPlayingUpFor--;
		}

		updateCounter++;
		HudComponents.CHAT.updateTick();
	}

	public void clearChatMessages() {
		HudComponents.CHAT.clearChatMessages();
	}

	public void addChatMessage(CharSequence s) {
		// Every chat message is also written to the log before it reaches the chat component.
		LOGGER.info("[CHAT] {}", s);
		HudComponents.CHAT.addChatMessage(s);
	}

	/**
	 * Formats the "now playing" text with the given string, shows it for 60 ticks and turns on hue
	 * cycling.
	 */
	public void setRecordPlayingMessage(String s) {
		recordPlaying = I18n.getInstance().translateKeyAndFormat("gui.ingame.label.now_playing", s);
		recordPlayingUpFor = 60;
		colorString = true;
	}
}
