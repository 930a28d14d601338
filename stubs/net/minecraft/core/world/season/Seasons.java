// Stand-in for the game engine: the overworld's seasons.
package net.minecraft.core.world.season;

public final class Seasons {
	public static final Season OVERWORLD_SPRING = new Season("overworld.spring");
	public static final Season OVERWORLD_SUMMER = new Season("overworld.summer");
	public static final Season OVERWORLD_FALL = new Season("overworld.fall");
	public static final Season OVERWORLD_WINTER = new Season("overworld.winter");
	public static final Season OVERWORLD_WINTER_ENDLESS = new Season("overworld.winter.endless");

	private Seasons() {}
}
