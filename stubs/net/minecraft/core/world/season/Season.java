// Stand-in for the game engine: one season of a world's year.
package net.minecraft.core.world.season;

public record Season(String key) {
	public String getTranslatedName() { return net.minecraft.core.lang.I18n.getInstance().translateKey("season." + key); }
}
