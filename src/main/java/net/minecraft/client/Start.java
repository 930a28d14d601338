package net.minecraft.client;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScreenConsole;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.PostProcessingManager;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.client.sound.MusicCategoryManager;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.util.debug.OpenGLLoggerCallback;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.tag.WorldTypeTags;
import net.minecraft.datagen.SmeltingGenerator;

import org.joml.Vector3fc;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL43;

/**
 * Does the host's part and no more: opens the window, builds a small world with a few of the project's blocks
 * and a player, then runs the game loop (20 world ticks a second, a frame each pass) until the window closes.
 */
public class Start {
	public static final int TICKS_PER_SECOND = 20;

	/**
	 * The small world the start plays in: grass beside water, with sugarcane on the grass, a column of two thermal
	 * vents over magma, an ember under ash, a jukebox with a record,
	 * and a lava source set into the ground.
	 */
	/** GLFW key codes to the old LWJGL ones that the screens read. */
	private static final Map<Integer, Integer> LWJGL_KEYS = Map.ofEntries(
		Map.entry(GLFW.GLFW_KEY_ESCAPE, Keyboard.KEY_ESCAPE), Map.entry(GLFW.GLFW_KEY_BACKSPACE, Keyboard.KEY_BACK),
		Map.entry(GLFW.GLFW_KEY_TAB, Keyboard.KEY_TAB), Map.entry(GLFW.GLFW_KEY_ENTER, Keyboard.KEY_RETURN),
		Map.entry(GLFW.GLFW_KEY_GRAVE_ACCENT, Keyboard.KEY_GRAVE), Map.entry(GLFW.GLFW_KEY_LEFT_SHIFT, Keyboard.KEY_LSHIFT),
		Map.entry(GLFW.GLFW_KEY_RIGHT_SHIFT, Keyboard.KEY_RSHIFT), Map.entry(GLFW.GLFW_KEY_HOME, Keyboard.KEY_HOME),
		Map.entry(GLFW.GLFW_KEY_END, Keyboard.KEY_END), Map.entry(GLFW.GLFW_KEY_UP, Keyboard.KEY_UP),
		Map.entry(GLFW.GLFW_KEY_DOWN, Keyboard.KEY_DOWN), Map.entry(GLFW.GLFW_KEY_LEFT, Keyboard.KEY_LEFT),
		Map.entry(GLFW.GLFW_KEY_RIGHT, Keyboard.KEY_RIGHT), Map.entry(GLFW.GLFW_KEY_DELETE, Keyboard.KEY_DELETE),
		Map.entry(GLFW.GLFW_KEY_T, Keyboard.KEY_T));

	public static World createWorld(long seed) {
		World world = new World(seed, new WorldType(64).withTags(WorldTypeTags.OVERWORLD), false);
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				world.setBlockType(new TilePos(x, 63, z), Blocks.GRASS);
			}
		}
		world.setBlockType(new TilePos(1, 63, 0), Blocks.FLUID_WATER_STILL);
		world.setBlockType(new TilePos(0, 64, 0), Blocks.SUGARCANE);
		world.setBlockType(new TilePos(-2, 63, -2), Blocks.MAGMA);
		world.setBlockType(new TilePos(-2, 64, -2), Blocks.THERMAL_VENT);
		world.setBlockType(new TilePos(-2, 65, -2), Blocks.THERMAL_VENT);
		world.setBlockType(new TilePos(2, 64, -2), Blocks.EMBER);
		world.setBlockTypeData(new TilePos(2, 65, -2), Blocks.LAYER_ASH, 1);
		world.setBlockType(new TilePos(-2, 64, 2), Blocks.JUKEBOX);
		world.setBlockType(new TilePos(2, 63, 2), Blocks.FLUID_LAVA_STILL);
		Blocks.JUKEBOX.getLogic().playRecord(world, new TilePos(-2, 64, 2), Items.RECORD.id);
		// A piston facing east pushes a lamp and a redstone block, powered from above.
		world.setBlockTypeData(new TilePos(-2, 64, 4), Blocks.PISTON_BASE, Direction.EAST.id);
		world.setBlockType(new TilePos(-1, 64, 4), Blocks.LAMP_IDLE);
		world.setBlockType(new TilePos(0, 64, 4), Blocks.BLOCK_REDSTONE);
		world.setBlockType(new TilePos(2, 64, 4), Blocks.BASKET);
		world.setBlockTypeNotify(new TilePos(-2, 65, 4), Blocks.BLOCK_REDSTONE);
		Player player = new Player(world);
		player.setPos(0.5, 64, 2.5);
		world.players.add(player);
		return world;
	}

	public static void main(String[] args) {
		if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
		GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_DEBUG_CONTEXT, GLFW.GLFW_TRUE);
		long window = GLFW.glfwCreateWindow(854, 480, "Client", 0, 0);
		if (window == 0) throw new IllegalStateException("the window could not open");
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
		if (GL.getCapabilities().OpenGL43) GL43.glDebugMessageCallback(new OpenGLLoggerCallback(), 0);

		SmeltingGenerator.generate();
		long seed = System.nanoTime();
		World world = createWorld(seed);
		Player player = world.players.get(0);
		Minecraft mc = new Minecraft();
		mc.thePlayer = player;
		mc.currentWorld = world;
		OpenGLHelper.init();
		mc.textureManager = new TextureManager(mc, mc.texturePackList);
		mc.textureManager.refreshTextures(new ArrayList<>());
		mc.hudIngame = new HudIngame(mc);
		PostProcessingManager postProcessing = new PostProcessingManager(mc);
		ParticleEngine particles = new ParticleEngine(world);
		// The client's view of the same dimension, which gives the sky its colour through the day.
		WorldClient clientWorld = new WorldClient(mc, new LevelStorage(), new WorldConfiguration(seed), new Dimension(0, "overworld", world.getWorldType()));
		clientWorld.setBiomeProvider((x, y, z) -> Biomes.OVERWORLD_PLAINS);
		mc.activeCamera = new EntityCamera(player);
		SoundEngine soundEngine = new SoundEngine();
		soundEngine.init();
		boolean[] muted = {false};
		double[] mouse = new double[2];
		boolean[] swallowChar = {false};
		GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> {
			int code = LWJGL_KEYS.getOrDefault(key, Keyboard.KEY_NONE);
			Keyboard.setKeyDown(code, action != GLFW.GLFW_RELEASE);
			if (action == GLFW.GLFW_RELEASE || action == GLFW.GLFW_REPEAT && !Keyboard.areRepeatEventsEnabled()) return;
			if (mc.currentScreen != null) {
				if (code != Keyboard.KEY_NONE) mc.currentScreen.keyPressed((char) 0, code, (int) mouse[0], (int) mouse[1]);
				return;
			}
			if (action != GLFW.GLFW_PRESS) return;
			if (code == GameSettings.KEY_SHOW_CONSOLE.getKeyCode()) mc.displayScreen(new ScreenConsole(null));
			if (code == GameSettings.KEY_CHAT.getKeyCode()) {
				mc.displayScreen(new ScreenChat());
				// The key's own character follows as a char event; it opened the chat and is not typed into it.
				swallowChar[0] = true;
			}
			if (key == GLFW.GLFW_KEY_M) soundEngine.setMuted(muted[0] = !muted[0]);
			if (key == GLFW.GLFW_KEY_V) {
				GameSettings.MASTER_VOLUME.value = GameSettings.MASTER_VOLUME.value > 0.0F ? GameSettings.MASTER_VOLUME.value - 0.5F : 1.0F;
				soundEngine.updateOptions();
			}
		});
		GLFW.glfwSetCharCallback(window, (w, codepoint) -> {
			if (swallowChar[0]) {
				swallowChar[0] = false;
				return;
			}
			if (mc.currentScreen != null) mc.currentScreen.keyPressed((char) codepoint, Keyboard.KEY_NONE, (int) mouse[0], (int) mouse[1]);
		});
		// The screens work in half the window's pixels.
		GLFW.glfwSetCursorPosCallback(window, (w, x, y) -> {
			mouse[0] = x / 2;
			mouse[1] = y / 2;
		});
		GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
			if (mc.currentScreen == null) return;
			if (action == GLFW.GLFW_PRESS) mc.currentScreen.mouseClicked((int) mouse[0], (int) mouse[1], button);
			else mc.currentScreen.mouseReleased((int) mouse[0], (int) mouse[1], button);
		});
		GLFW.glfwSetScrollCallback(window, (w, dx, dy) -> Mouse.addWheel((int) Math.signum(dy)));
		long last = System.nanoTime();
		double pending = 0;
		while (!GLFW.glfwWindowShouldClose(window)) {
			GLFW.glfwPollEvents();
			long now = System.nanoTime();
			pending += (now - last) * TICKS_PER_SECOND / 1e9;
			last = now;
			for (; pending >= 1; pending--) {
				world.tick();
				soundEngine.tick();
				if (mc.currentScreen != null) mc.currentScreen.tick();
				postProcessing.tick();
				mc.hudIngame.updateTick();
				// The animated textures step once a tick, as their steps are counted in ticks.
				mc.textureManager.updateDynamicTextures(mc.currentScreen != null);
				particles.tick();
				clientWorld.tick();
				// The world type's ambient effects around the player, as the client runs them each tick.
				WorldTypeFXDispatcher.getInstance().getDispatch(world.getWorldType()).playerAnimationTick(world, player);
			}
			soundEngine.updateListener(player, (float)pending);
			GLFW.glfwSetWindowTitle(window, "Client - music: " + MusicCategoryManager.resolve(player) + ", tick " + world.getWorldTime());
			// The sky takes the client world's colour, tinted by the colour grading's channel multipliers.
			postProcessing.render((float) pending);
			Vector3fc sky = clientWorld.getSkyColor(mc.activeCamera, (float) pending);
			GL11.glClearColor(sky.x() * postProcessing.lerped.rMod, sky.y() * postProcessing.lerped.gMod, Math.min(1.0f, sky.z() * postProcessing.lerped.bMod), 1.0f);
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			// The stand-in renderer keeps what it is asked to draw; a new frame lets the last one's records go.
			Gui.RECTS.clear();
			mc.font.drawn.clear();
			particles.renderParticles(mc.activeCamera, (float) pending);
			mc.hudIngame.renderGameOverlay((float) pending, mc.currentScreen != null, (int) mouse[0], (int) mouse[1]);
			if (mc.currentScreen != null) mc.currentScreen.render((int) mouse[0], (int) mouse[1], (float) pending);
			GLFW.glfwSwapBuffers(window);
		}
		soundEngine.destroy();
		GLFW.glfwDestroyWindow(window);
		GLFW.glfwTerminate();
	}
}
