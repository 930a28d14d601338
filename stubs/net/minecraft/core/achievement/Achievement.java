// Stand-in for the game engine: a player statistic that can be earned.
package net.minecraft.core.achievement;

public record Achievement(String key) {
}
