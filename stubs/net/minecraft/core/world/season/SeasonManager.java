// Stand-in for the game engine: the world's current season and how far through it the world is, from 0 to 1.
package net.minecraft.core.world.season;

public class SeasonManager {
	public Season currentSeason = Seasons.OVERWORLD_SPRING;
	public float seasonProgress;

	public Season getCurrentSeason() { return currentSeason; }
	public float getSeasonProgress() { return seasonProgress; }
}
