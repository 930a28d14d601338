// Stand-in for the game engine: the world's game rules, each with its default value.
package net.minecraft.core.data.gamerule;

public final class GameRules {
	public static final GameRule<Boolean> DO_FIRE_SPREAD = new GameRule<>(true);

	public static final class GameRule<T> {
		public final T defaultValue;

		GameRule(T defaultValue) { this.defaultValue = defaultValue; }
	}

	private GameRules() {}
}
