/*
 * Builds one registry of HUD components when the class is first loaded, and reads and writes their
 * saved settings as a single string. The static block creates each component with a key, a layout
 * and its attached options or key bindings, then passes it through register, which appends it to
 * the shared INSTANCE list. The list keeps registration order, and toSettingsString writes in that
 * order. fromSettingsString splits a saved string back into pieces and gives each piece to the
 * component whose key matches. Snap layouts point at components registered earlier, so the order
 * of the static block matters.
 */
package net.minecraft.client.gui.hud.component;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.hud.component.layout.LayoutAbsolute;
import net.minecraft.client.gui.hud.component.layout.LayoutSnap;
import net.minecraft.client.gui.options.components.BooleanOptionComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.enums.HumanArmorShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class HudComponents {
	/**
	 * Used only to warn about unknown component keys while loading settings.
	 */
	private static final Logger LOGGER;
	/**
	 * Public and not final; the static block sets it to null and nothing in this class assigns it
	 * afterwards.
	 */
	public static String DEFAULT_LAYOUT;
	/**
	 * Assigned in the static block before the first register call; register still checks for null
	 * and throws rather than adding to a missing list.
	 */
	@Nullable
	public static final HudComponents INSTANCE;
	/**
	 * Returns the same component it was given, so the static block can register and assign each
	 * typed constant in one expression. There is no duplicate-key check: a second component with
	 * an existing key is still appended, but getComponent will only ever find the first one.
	 */
	public static <T extends HudComponent> T register(T component) {
		if (INSTANCE == null) {
			throw new IllegalStateException("HudComponents not initialized, Instance is null");
		}
		INSTANCE.components.add(component);
		return component;
	}

	@NotNull
	public static final HudComponentChatInput CHAT_INPUT;

	@NotNull
	public static final HudComponentHotbar HOTBAR;

	@NotNull
	public static final HudComponentCrosshair CROSSHAIR;

	@NotNull
	public static final HudComponentSubtitles SUBTITLES;

	@NotNull
	public static final HudComponentLog LOG;

	@NotNull
	public static final HudComponentInfoOverlay INFO_OVERLAY;

	@NotNull
	public static final HudComponentChat CHAT;

	@NotNull
	public static final HudComponentDynamicTooltip DYNAMIC_TOOLTIP;

	@NotNull
	public static final HudComponentHealthBar HEALTH_BAR;

	@NotNull
	public static final HudComponentArmorBar BOOTS_BAR;

	@NotNull
	public static final HudComponentArmorBar LEGGINGS_BAR;

	@NotNull
	public static final HudComponentArmorBar CHESTPLATE_BAR;

	@NotNull
	public static final HudComponentArmorBar HELMET_BAR;

	@NotNull
	public static final HudComponentVehicleHealthBar VEHICLE_BAR;

	@NotNull
	public static final HudComponentOxygenBar OXYGEN_BAR;

	@NotNull
	public static final HudComponentFireBar FIRE_BAR;


	@NotNull
	public static final HudComponentAcidBar ACID_BAR;

	@NotNull
	public static final HudComponentRotationLock ROTATION_LOCK;

	@NotNull
	public static final HudComponentHeldItemCount HELD_ITEM_COUNT;

	/**
	 * Filled only through register, in registration order; that order decides the order of the
	 * settings string.
	 */
	private final List<HudComponent> components;

	private HudComponents() {
		this.components = new ArrayList<>();
	}

	/**
	 * Returns the backing list itself, so changes a caller makes to it change the registry.
	 */
	public List<HudComponent> getComponents() {
		return components;
	}

	/**
	 * Linear scan using equals, returning the first match in registration order, or null when no
	 * component has that key.
	 */
	@Nullable
	public HudComponent getComponent(String key) {
		for (HudComponent component : components) {
			if (component.getKey().equals(key)) {
				return component;
			}
		}
		return null;
	}

	/**
	 * Every entry is followed by '|', including the last, so two components written as "a{x}" and
	 * "b{y}" give "a{x}|b{y}|"; an empty registry gives "".
	 */
	@NotNull
	public String toSettingsString() {
		StringBuilder builder = new StringBuilder();
		for (HudComponent component : components) {
			builder.append(component.toSettingsString()).append('|');
		}
		return builder.toString();
	}

	/**
	 * Components not named in the string keep their current state, and unknown keys are logged and
	 * skipped so the remaining parts still load.
	 */
	public void fromSettingsString(String settings) {
		// The bar is escaped because split takes a regular expression. Trailing empty strings are
		// dropped by split, so the trailing '|' written by toSettingsString adds no empty part. A
		// component's own settings must not contain '|', or its piece would be cut in two.
		String[] parts = settings.split("\\|");
		for (String part : parts) {
			// Each part must contain '{'; otherwise indexOf returns -1 and substring throws. For
			// "hotbar{abc}" the key is "hotbar".
			String key = part.substring(0, part.indexOf('{'));
			HudComponent component = getComponent(key);
			if (component == null) {
				LOGGER.warn("Unknown component: {}", key);
				continue;
			}
			// Takes the text between the first '{' and the last '}', so braces nested inside a
			// component's settings are kept: "chat{a{b}}" passes "a{b}" on to the component.
			String componentSettings = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
			component.fromSettingsString(componentSettings);
		}
	}

	static {
		// The steps below run in order and read fields already set above them, so the sequence
		// cannot be freely rearranged.
		LOGGER = LogUtils.getLogger();
		DEFAULT_LAYOUT = null;
		// Must run before the first register call, or register throws IllegalStateException.
		INSTANCE = new HudComponents();
		// Base of the chat group: 220 by 14, placed at x 0, y 1 with a bottom-left anchor and no
		// offset.
		CHAT_INPUT = register(new HudComponentChatInput("chat_input", 220, 14, new LayoutAbsolute(0f, 1f, ComponentAnchor.BOTTOM_LEFT, 0, 0)));
		// addAttachedOption returns the component, so the chain passes the typed hotbar to
		// register. Each option widget is given as a supplier, not as a built widget.
		HOTBAR = register(
				new HudComponentHotbar("hotbar", new LayoutAbsolute(0.5f, 1f, ComponentAnchor.BOTTOM_CENTER, 0, 0))
						.addAttachedOption(GameSettings.VERTICAL_HOT_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_HOT_BAR))
		);
		// The crosshair is the anchor that ROTATION_LOCK snaps to further down.
		CROSSHAIR = register(new HudComponentCrosshair("crosshair", new LayoutAbsolute(0.5f, 0.5f, ComponentAnchor.CENTER)));
		SUBTITLES = register(
				new HudComponentSubtitles("subtitles_box", 100, 50, new LayoutAbsolute(1f, 0.75f, ComponentAnchor.BOTTOM_RIGHT))
						.addAttachedOption(GameSettings.SUBTITLES, () -> new BooleanOptionComponent(GameSettings.SUBTITLES))
						.addAttachedOption(GameSettings.HORIZONTAL_SUBTITLE_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.HORIZONTAL_SUBTITLE_TEXT_ALIGNMENT))
						.addAttachedOption(GameSettings.VERTICAL_SUBTITLE_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.VERTICAL_SUBTITLE_TEXT_ALIGNMENT))
		);
		LOG = register(
				new HudComponentLog("log", new LayoutAbsolute(1f, 0f, ComponentAnchor.TOP_RIGHT))
						.addAttachedOption(GameSettings.HORIZONTAL_LOG_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.HORIZONTAL_LOG_TEXT_ALIGNMENT))
						.addAttachedOption(GameSettings.VERTICAL_LOG_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.VERTICAL_LOG_TEXT_ALIGNMENT))
		);
		// The info overlay carries eight boolean display options, two alignment options and one
		// toggle key binding.
		INFO_OVERLAY = register(
				new HudComponentInfoOverlay("info_overlay", new LayoutAbsolute(0f, 0f, ComponentAnchor.TOP_LEFT))
						.addAttachedOption(GameSettings.HORIZONTAL_INFO_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.HORIZONTAL_INFO_TEXT_ALIGNMENT))
						.addAttachedOption(GameSettings.VERTICAL_INFO_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.VERTICAL_INFO_TEXT_ALIGNMENT))
						.addAttachedOption(GameSettings.VERSION_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.VERSION_IN_OVERLAY))
						.addAttachedOption(GameSettings.FPS_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.FPS_IN_OVERLAY))
						.addAttachedOption(GameSettings.COORDS_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.COORDS_IN_OVERLAY))
						.addAttachedOption(GameSettings.DIRECTION_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.DIRECTION_IN_OVERLAY))
						.addAttachedOption(GameSettings.TIME_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.TIME_IN_OVERLAY))
						.addAttachedOption(GameSettings.SEASON_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.SEASON_IN_OVERLAY))
						.addAttachedOption(GameSettings.WEATHER_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.WEATHER_IN_OVERLAY))
						.addAttachedOption(GameSettings.BIOME_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.BIOME_IN_OVERLAY))
						.addAttachedKeyBinding(GameSettings.KEY_TOGGLE_INFO_OVERLAY, () -> new KeyBindingComponent(GameSettings.KEY_TOGGLE_INFO_OVERLAY))
		);
		// Snaps to CHAT_INPUT with an offset of 0, -50, so it must be registered after it. Moving
		// a snap line above the component it refers to will not compile, because a blank final
		// field cannot be read before it is assigned.
		CHAT = register(
				new HudComponentChat("chat", 220, 110, new LayoutSnap(CHAT_INPUT, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -50))
						.addAttachedOption(GameSettings.chatVisibility, () -> new ToggleableOptionComponent<>(GameSettings.chatVisibility))
						.addAttachedOption(GameSettings.HORIZONTAL_CHAT_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.HORIZONTAL_CHAT_TEXT_ALIGNMENT))
						.addAttachedOption(GameSettings.VERTICAL_CHAT_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.VERTICAL_CHAT_TEXT_ALIGNMENT))
		);
		// Snapped to the hotbar with a vertical offset of -29.
		DYNAMIC_TOOLTIP = register(
				new HudComponentDynamicTooltip("dynamic_tooltip", new LayoutSnap(HOTBAR, ComponentAnchor.TOP_CENTER, ComponentAnchor.BOTTOM_CENTER, 0, -29))
						.addAttachedOption(GameSettings.HIDE_DYNAMIC_TOOLTIP, () -> new BooleanOptionComponent(GameSettings.HIDE_DYNAMIC_TOOLTIP))
		);
		// Snapped to the hotbar with an offset of -1; it is the base of the stack of bars that
		// continues with VEHICLE_BAR.
		HEALTH_BAR = register(
				new HudComponentHealthBar("health_bar", new LayoutSnap(HOTBAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
						.addAttachedOption(GameSettings.FOOD_HEALTH_REGEN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.FOOD_HEALTH_REGEN_OVERLAY))
						.addAttachedOption(GameSettings.HIDE_HEALTH_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_HEALTH_BAR))
						.addAttachedOption(GameSettings.VERTICAL_HEALTH_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_HEALTH_BAR))
						.addAttachedOption(GameSettings.FLIP_HEALTH_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_HEALTH_BAR))
		);
		// Starts a row of armor bars: boots snap to the hotbar, and each later armor bar snaps to
		// the one before it with a horizontal offset of -3.
		BOOTS_BAR = register(
				new HudComponentArmorBar("boots_bar", new LayoutSnap(HOTBAR, ComponentAnchor.TOP_RIGHT, ComponentAnchor.BOTTOM_RIGHT, 0, -1), HumanArmorShape.BOOTS)
						.addAttachedOption(GameSettings.HIDE_BOOTS_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_BOOTS_BAR))
						.addAttachedOption(GameSettings.FLIP_BOOTS_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_BOOTS_BAR))
		);
		// Snaps to BOOTS_BAR, so it must be registered after it.
		LEGGINGS_BAR = register(
				new HudComponentArmorBar("leggings_bar", new LayoutSnap(BOOTS_BAR, ComponentAnchor.CENTER_LEFT, ComponentAnchor.CENTER_RIGHT, -3, 0), HumanArmorShape.LEGS)
						.addAttachedOption(GameSettings.HIDE_LEGGINGS_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_LEGGINGS_BAR))
						.addAttachedOption(GameSettings.FLIP_LEGGINGS_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_LEGGINGS_BAR))
		);
		CHESTPLATE_BAR = register(
				new HudComponentArmorBar("chestplate_bar", new LayoutSnap(LEGGINGS_BAR, ComponentAnchor.CENTER_LEFT, ComponentAnchor.CENTER_RIGHT, -3, 0), HumanArmorShape.CHEST)
						.addAttachedOption(GameSettings.HIDE_CHESTPLATE_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_CHESTPLATE_BAR))
						.addAttachedOption(GameSettings.FLIP_CHESTPLATE_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_CHESTPLATE_BAR))
		);
		HELMET_BAR = register(
				new HudComponentArmorBar("helmet_bar", new LayoutSnap(CHESTPLATE_BAR, ComponentAnchor.CENTER_LEFT, ComponentAnchor.CENTER_RIGHT, -3, 0), HumanArmorShape.HEAD)
						.addAttachedOption(GameSettings.HIDE_HELMET_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_HELMET_BAR))
						.addAttachedOption(GameSettings.FLIP_HELMET_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_HELMET_BAR))
		);
		// Starts a chain that runs vehicle, oxygen, fire, acid; each snaps to the one before it
		// using the same anchor pair and an offset of -1.
		VEHICLE_BAR = register(
				new HudComponentVehicleHealthBar("vehicle_bar", new LayoutSnap(HEALTH_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
						.addAttachedOption(GameSettings.HIDE_VEHICLE_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_VEHICLE_BAR))
						.addAttachedOption(GameSettings.VERTICAL_VEHICLE_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_VEHICLE_BAR))
						.addAttachedOption(GameSettings.FLIP_VEHICLE_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_VEHICLE_BAR))
		);
		OXYGEN_BAR = register(
				new HudComponentOxygenBar("oxygen_bar", new LayoutSnap(VEHICLE_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
						.addAttachedOption(GameSettings.HIDE_OXYGEN_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_OXYGEN_BAR))
						.addAttachedOption(GameSettings.VERTICAL_OXYGEN_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_OXYGEN_BAR))
						.addAttachedOption(GameSettings.FLIP_OXYGEN_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_OXYGEN_BAR))
		);
		FIRE_BAR = register(
				new HudComponentFireBar("fire_bar", new LayoutSnap(OXYGEN_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
						.addAttachedOption(GameSettings.HIDE_FIRE_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_FIRE_BAR))
						.addAttachedOption(GameSettings.VERTICAL_FIRE_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_FIRE_BAR))
						.addAttachedOption(GameSettings.FLIP_FIRE_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_FIRE_BAR))
		);
		// Last link of the chain, snapped to FIRE_BAR.
		ACID_BAR = register(
				new HudComponentAcidBar("acid_bar", new LayoutSnap(FIRE_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
						.addAttachedOption(GameSettings.HIDE_ACID_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_ACID_BAR))
						.addAttachedOption(GameSettings.VERTICAL_ACID_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_ACID_BAR))
						.addAttachedOption(GameSettings.FLIP_ACID_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_ACID_BAR))
		);
		// Snapped to the crosshair with no offset given, and carries the rotation lock key binding
		// instead of options.
		ROTATION_LOCK = register(
				new HudComponentRotationLock("rotation_lock", new LayoutSnap(CROSSHAIR, ComponentAnchor.CENTER_RIGHT, ComponentAnchor.CENTER_LEFT))
						.addAttachedKeyBinding(GameSettings.KEY_LOCK_ROTATION, () -> new KeyBindingComponent(GameSettings.KEY_LOCK_ROTATION))
		);
		// Snapped to the hotbar using the CENTER_RIGHT and CENTER_LEFT anchors with no offset.
		HELD_ITEM_COUNT = register(
				new HudComponentHeldItemCount("held_item_count", new LayoutSnap(HOTBAR, ComponentAnchor.CENTER_RIGHT, ComponentAnchor.CENTER_LEFT))
						.addAttachedOption(GameSettings.HIDE_HELD_ITEM_COUNT, () -> new BooleanOptionComponent(GameSettings.HIDE_HELD_ITEM_COUNT))
						.addAttachedOption(GameSettings.VERTICAL_HELD_ITEM_COUNT, () -> new BooleanOptionComponent(GameSettings.VERTICAL_HELD_ITEM_COUNT))
						.addAttachedOption(GameSettings.FLIP_HELD_ITEM_COUNT, () -> new BooleanOptionComponent(GameSettings.FLIP_HELD_ITEM_COUNT))
		);

		// Runs last, once both CHAT_INPUT and CHAT have been assigned, so linkChat receives a chat
		// component that already exists.
		CHAT_INPUT.linkChat(CHAT);
	}
}
