/*
 * Base class for HUD elements that holds a key, a base size, a placement layout, option and
 * key-binding editors, a snap-to-fill flag and a per-component gui scale override. The override
 * divided by the effective global gui scale gives a scale factor. The displayed and true sizes,
 * the anchor offsets and the two scaled render entry points all use that factor. Settings are
 * saved through toSettingsString and restored through fromSettingsString, a bracketed text form
 * holding the subclass parameters, the layout type and its settings, the fill flag and the
 * override.
 */
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScreenHudEditor;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.gui.hud.component.layout.LayoutAbsolute;
import net.minecraft.client.gui.hud.component.layout.LayoutSnap;
import net.minecraft.client.gui.options.components.BooleanToggleComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.option.Option;
import net.minecraft.client.option.OptionGuiScaleOverride;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;

import org.jetbrains.annotations.NotNull;

public abstract class HudComponent {
    protected static final Minecraft mc = Minecraft.getMinecraft();

    private final String key;
    private final int xSize;
    private final int ySize;

    /**
     * rawOptions and optionComponentSuppliers do not line up index for index, because the
     * constructor adds two default suppliers with no matching raw option; the key-binding lists
     * stay paired only through addAttachedKeyBinding.
     */
    private final List<Option<?>> rawOptions = new ArrayList<>();
    private final List<Supplier<OptionsComponent>> optionComponentSuppliers = new ArrayList<>();
    private final List<KeyBinding> rawKeyBindings = new ArrayList<>();
    private final List<Supplier<KeyBindingComponent>> keyBindingComponentSuppliers = new ArrayList<>();

    /**
     * Not final, because fromSettingsString replaces it with a freshly parsed layout.
     */
    @NotNull Layout layout;

    private boolean snapToFill = DEFAULT_SNAP_TO_FILL;
    private static final boolean DEFAULT_SNAP_TO_FILL = true;

    private OptionGuiScaleOverride guiScaleOverride;

    public HudComponent(String key, int xSize, int ySize, @NotNull Layout layout) {
        // Created before addDefaultOptionSuppliers runs; the default supplier reads it through the
        // getter only when invoked, so a later setGuiScaleOverrideOption is what the editor sees.
        this.guiScaleOverride = new OptionGuiScaleOverride();
        this.key = key;
        this.xSize = xSize;
        this.ySize = ySize;
        this.layout = layout;
        // Called from the constructor, so an override of addDefaultOptionSuppliers runs before the
        // subclass's own field initializers and constructor body.
        this.addDefaultOptionSuppliers();
    }

    protected void addDefaultOptionSuppliers() {
        // Each supplier builds a new editor component per call, bound to this component's getter
        // and setter rather than to a stored copy of the value.
        this.optionComponentSuppliers.add(() -> new BooleanToggleComponent("gui.options.hudeditor.snap_to_fill", DEFAULT_SNAP_TO_FILL, this::isSnapToFill, this::setSnapToFill));
        this.optionComponentSuppliers.add(() -> new ToggleableOptionComponent<>(HudComponent.this.getGuiScaleOverrideOption()).applyOnRelease());
    }

    public boolean isSnapToFill() {
        return this.snapToFill;
    }

    public void setSnapToFill(boolean snapToFill) {
        this.snapToFill = snapToFill;
    }

    public OptionGuiScaleOverride getGuiScaleOverrideOption() {
        return guiScaleOverride;
    }

    protected void setGuiScaleOverrideOption(@NotNull OptionGuiScaleOverride guiScaleOverride) {
        this.guiScaleOverride = guiScaleOverride;
    }

    public int getScaleOverride() {
        return this.getGuiScaleOverrideOption().value;
    }

    public void setScaleOverride(int value) {
        // Negative input is clamped to 0, and 0 means no override, which getScale treats as scale
        // 1.
        this.getGuiScaleOverrideOption().value = Math.max(0, value);
    }

    /**
     * A positive GUI_SCALE setting is used as is; any other value falls back to the largest scale
     * the current window size allows.
     */
    public static int getEffectiveGlobalScale() {
        int guiScale = GameSettings.GUI_SCALE.value;
        if (guiScale > 0) {
            return guiScale;
        } else {
            return ScaledResolution.getMaxScale(mc.gameWindow.getWidthScreenCoords(), mc.gameWindow.getHeightScreenCoords());
        }
    }

    /**
     * The override is read as an absolute gui scale and turned into a factor relative to the
     * global one: override 2 with global 4 gives 0.5, and override 3 with global 2 gives 1.5.
     */
    public float getScale() {
        int override = this.getScaleOverride();
        if (override <= 0) {
            return 1.0F;
        } else {
            int global = HudComponent.getEffectiveGlobalScale();
            // Guards against dividing by a non-positive global scale.
            if (global <= 0) {
                return 1.0F;
            } else {
                return (float) override / global;
            }
        }
    }

    public abstract boolean isVisible();

    /**
     * Whether this element is active. When <code>false</code>, the element is hidden and does not render.<br>
     * Note that this does not mean that an element is visible, it is entirely up to {@link #isVisible()} to determine that.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * If this component should show with reduced opacity in the HUD editor preview
     */
    public boolean isPreviewTranslucent() {
        return false;
    }

    /**
     * Sets blend and a 0.65 grey, 0.65 alpha colour on the renderer; nothing is changed when the
     * component is not preview translucent.
     */
    protected void renderTranslucency() {
        if (this.isPreviewTranslucent()) {
            GLRenderer.enableState(State.BLEND);
            GLRenderer.setColor4f(0.65F, 0.65F, 0.65F, 0.65F);
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * The base component x size at a 1.0 scale, without the gui element scale applied.<br>
     * In most cases, you should use {@link #getDisplayedXSize()} instead.
     */
    public int getBaseXSize() {
        return xSize;
    }

    /**
     * The base component y size at a 1.0 scale, without the gui element scale applied.<br>
     * In most cases, you should use {@link #getDisplayedYSize()} instead.
     */
    public int getBaseYSize() {
        return ySize;
    }

    /**
     * The x size with the gui element scale applied, or 0 when the component is disabled, or invisible outside the HUD editor.
     */
    public int getDisplayedXSize() {
        // While the HUD editor screen is open, an invisible but enabled component still reports
        // its size, so it keeps occupying space there; for example base 100 at scale 0.5 gives 50.
        if (this.isEnabled() && (mc.currentScreen instanceof ScreenHudEditor || this.isVisible())) {
            return Math.round(this.getBaseXSize() * this.getScale());
        }
        return 0;
    }

    /**
     * The y size with the gui element scale applied, or 0 when the component is disabled, or invisible outside the HUD editor.
     */
    public int getDisplayedYSize() {
        if (this.isEnabled() && (mc.currentScreen instanceof ScreenHudEditor || this.isVisible())) {
            return Math.round(this.getBaseYSize() * this.getScale());
        }
        return 0;
    }

    /**
     * The anchor position is a fraction of the displayed size, truncated toward zero: 0.5 of a
     * width of 51 gives 25, and a hidden component gives 0.
     */
    public int getDisplayedAnchorX(@NotNull ComponentAnchor anchor) {
        return (int) (anchor.xPosition * this.getDisplayedXSize());
    }

    public int getDisplayedAnchorY(@NotNull ComponentAnchor anchor) {
        return (int) (anchor.yPosition * this.getDisplayedYSize());
    }

    /**
     * The x size with the gui element scale applied, regardless of whether the component is enabled or visible.
     */
    public int getTrueXSize() {
        return Math.round(this.getBaseXSize() * this.getScale());
    }

    /**
     * The y size with the gui element scale applied, regardless of whether the component is enabled or visible.
     */
    public int getTrueYSize() {
        return Math.round(this.getBaseYSize() * this.getScale());
    }

    /**
     * Same as the displayed anchor but based on the true size, so it stays non-zero for disabled
     * or invisible components.
     */
    public int getTrueAnchorX(@NotNull ComponentAnchor anchor) {
        return (int) (anchor.xPosition * this.getTrueXSize());
    }

    public int getTrueAnchorY(@NotNull ComponentAnchor anchor) {
        return (int) (anchor.yPosition * this.getTrueYSize());
    }

    public Layout getLayout() {
        return layout;
    }

    /**
     * Returns this, cast to whatever type the caller assigns, so calls can be chained on a
     * subclass; assigning it to an unrelated subtype fails with a ClassCastException at the call
     * site.
     */
    public <T extends HudComponent> T addAttachedOption(Option<?> option, Supplier<OptionsComponent> supplier) {
        this.rawOptions.add(option);
        this.optionComponentSuppliers.add(supplier);
        //noinspection unchecked
        return (T) this;
    }

    public <T extends HudComponent> T addAttachedKeyBinding(KeyBinding keyBinding, Supplier<KeyBindingComponent> supplier) {
        this.rawKeyBindings.add(keyBinding);
        this.keyBindingComponentSuppliers.add(supplier);
        //noinspection unchecked
        return (T) this;
    }

    /**
     * Returns the live list, so changes made by the caller alter this component's editor entries.
     */
    public List<Supplier<OptionsComponent>> getOptionSuppliers() {
        return this.optionComponentSuppliers;
    }

    protected void addOptionComponentSupplier(Supplier<OptionsComponent> optionsComponentSupplier) {
        this.optionComponentSuppliers.add(optionsComponentSupplier);
    }

    public List<Supplier<KeyBindingComponent>> getKeyBindingSuppliers() {
        return this.keyBindingComponentSuppliers;
    }

    public List<Option<?>> getRawOptions() {
        return rawOptions;
    }

    public List<KeyBinding> getRawKeyBindings() {
        return rawKeyBindings;
    }

    public abstract void render(HudIngame hudIngame, int xSizeScreen, int ySizeScreen, float partialTick);

    public abstract void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen);

    /**
     * At scale 1 the matrix is left untouched; otherwise translate, scale and translate back make
     * the layout position (x, y) the pivot, so render can draw at unscaled coordinates and the top
     * left corner stays in place.
     */
    public final void renderScaled(HudIngame hudIngame, int xSizeScreen, int ySizeScreen, float partialTick) {
        float scale = this.getScale();
        if (scale == 1.0F) {
            this.render(hudIngame, xSizeScreen, ySizeScreen, partialTick);
        } else {
            // Uses the component's own layout, whereas the preview path uses the layout passed in.
            int x = this.layout.getComponentX(this, xSizeScreen);
            int y = this.layout.getComponentY(this, ySizeScreen);
            GLRenderer.modelM4f().translate(x, y, 0);
            GLRenderer.modelM4f().scale(scale, scale, 1.0F);
            GLRenderer.modelM4f().translate(-x, -y, 0);
            this.render(hudIngame, xSizeScreen, ySizeScreen, partialTick);
        }
    }

    public final void renderPreviewScaled(Gui gui, Layout previewLayout, int xSizeScreen, int ySizeScreen) {
        float scale = this.getScale();
        if (scale == 1.0F) {
            this.renderPreview(gui, previewLayout, xSizeScreen, ySizeScreen);
        } else {
            int x = previewLayout.getComponentX(this, xSizeScreen);
            int y = previewLayout.getComponentY(this, ySizeScreen);
            // The push and pop around the preview keep this scale from carrying over to whatever
            // is drawn next.
            GLRenderer.pushFrame();
            GLRenderer.modelM4f().translate(x, y, 0);
            GLRenderer.modelM4f().scale(scale, scale, 1.0F);
            GLRenderer.modelM4f().translate(-x, -y, 0);
            this.renderPreview(gui, previewLayout, xSizeScreen, ySizeScreen);
            GLRenderer.popFrame();
        }
    }

    /**
     * Produces key{[params];abs[layout];fill[true];override[0]}; any layout type other than
     * absolute or snap throws.
     */
    public final @NotNull String toSettingsString() {
        String layoutString;
        if (this.layout instanceof LayoutAbsolute) {
            layoutString = "abs";
        } else if (this.layout instanceof LayoutSnap) {
            layoutString = "snap";
        } else {
            throw new RuntimeException("Unknown layout type: " + this.layout.getClass().getName());
        }
        return this.key+"{["+this.toSettingsParametersString()+"];"+layoutString+"["+this.layout.toSettingsString()+"];fill["+this.snapToFill+"];override["+this.getScaleOverride()+"]}";
    }

    /**
     * Subclasses return their own parameters here, placed inside the first bracket pair, and parse
     * them back in fromSettingsParametersString.
     */
    protected String toSettingsParametersString() {
        return "";
    }

    /**
     * Expects the text that follows the key and its opening brace, such as
     * [params];snap[...];fill[false];override[2]}; the first part must be wrapped in one character
     * on each side, which are stripped.
     */
    public final void fromSettingsString(@NotNull String settingsString) {
        String[] parts = settingsString.split(";");
        String parametersPart = parts[0].substring(1, parts[0].length() - 1);
        this.fromSettingsParametersString(parametersPart);
        String layoutName = parts[1].substring(0, parts[1].indexOf('['));
        // When the layout part is the last one it ends in "]}", so two characters are dropped;
        // otherwise only the closing "]" is dropped.
        String layoutSettings = parts[1].substring(parts[1].indexOf('[') + 1, parts[1].endsWith("}") ? parts[1].length() - 2 : parts[1].length() - 1);
        if (layoutName.equals("abs")) {
            // The layout is built with default values, and layoutSettings then overwrites them on
            // the next step.
            this.layout = new LayoutAbsolute(0.0F, 0.0F, ComponentAnchor.TOP_LEFT);
        } else if (layoutName.equals("snap")) {
            this.layout = new LayoutSnap(null, ComponentAnchor.TOP_LEFT, ComponentAnchor.TOP_LEFT);
        } else {
            throw new RuntimeException("Unknown layout type: " + layoutName);
        }
        this.layout.fromSettingsString(layoutSettings);
        // Reset before scanning, so a string that lacks fill or override entries leaves them at
        // their defaults rather than at earlier values.
        this.snapToFill = DEFAULT_SNAP_TO_FILL;
        this.setScaleOverride(0);
        for(int i = 2; i < parts.length; ++i) {
            String optionPart = parts[i];
            int bracketIndex = optionPart.indexOf('[');
            // Parts with no bracket are skipped, and ids other than fill and override are ignored.
            if (bracketIndex >= 0) {
                String optionId = optionPart.substring(0, bracketIndex);
                String value = optionPart.substring(bracketIndex + 1, optionPart.endsWith("}") ? optionPart.length() - 2 : optionPart.length() - 1);
                if (optionId.equals("fill")) {
                    // Boolean.parseBoolean yields false for anything other than "true" (case
                    // ignored), so a malformed value turns fill off instead of keeping the
                    // default.
                    this.snapToFill = Boolean.parseBoolean(value);
                } else if (optionId.equals("override")) {
                    try {
                        this.setScaleOverride(Integer.parseInt(value));
                    } catch (NumberFormatException ignored) {
                        // A non-numeric override falls back to 0, meaning no override.
                        this.setScaleOverride(0);
                    }
                }
            }
        }
    }

    /**
     * Left empty by default; it receives the text between the first bracket pair, which is the
     * value toSettingsParametersString wrote.
     */
    protected void fromSettingsParametersString(String settingsString) {

    }
}
