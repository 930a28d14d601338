// Stand-in for the game engine: one row of an options screen; the options screens are not rebuilt.
package net.minecraft.client.gui.options.components;

public interface OptionsComponent {
}
