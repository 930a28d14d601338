// Stand-in for the game engine: a player statistic that can be earned, of a type that gives its frame texture.
package net.minecraft.core.achievement;

public record Achievement(String key, Type type) {
	public Achievement(String key) { this(key, Type.NORMAL); }

	public Type getType() { return type; }

	public enum Type {
		NORMAL("minecraft:gui/achievements/normal"), SPECIAL("minecraft:gui/achievements/special");

		private final String texture;

		Type(String texture) { this.texture = texture; }

		public String texture() { return texture; }
	}
}
