// Stand-in for the game engine: a texture pack error meant for the player, possibly caused by another.
package net.minecraft.client.render.texturepack;

public class TexturePackException extends RuntimeException {
	public TexturePackException(String message) { super(message); }
	public TexturePackException(String message, Throwable cause) { super(message, cause); }
}
