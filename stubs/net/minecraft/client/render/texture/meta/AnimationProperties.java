// Stand-in for the game engine: an animated icon's frame timing, from its texture pack data.
package net.minecraft.client.render.texture.meta;

public record AnimationProperties(int frameTime) {
}
