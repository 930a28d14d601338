// Stand-in for the game engine: a GL texture. It gets a GL name when generated and uploads its image when set up;
// binding records the texture and, once generated, binds it in GL.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class Texture {
	public static Texture lastBound;
	public BufferedImage image;
	private int glId = -1;

	public int id() { return glId; }
	public boolean isGenerated() { return glId != -1; }
	public void generate() { glId = GL11.glGenTextures(); }

	/** Uploads the image's pixels as RGBA. */
	public void setupTexture(BufferedImage image, boolean blur, boolean clamp, boolean mipmap) {
		int w = image.getWidth(), h = image.getHeight();
		ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4);
		for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
			int argb = image.getRGB(x, y);
			pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
		}
		pixels.flip();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, glId);
		int filter = blur ? GL11.GL_LINEAR : GL11.GL_NEAREST;
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
	}

	/** Makes the GL texture from the image, when there is one and it is not made yet. */
	public void init() {
		if (image != null && !isGenerated()) {
			generate();
			setupTexture(image, false, false, false);
		}
	}

	public void delete() {
		if (isGenerated()) GL11.glDeleteTextures(glId);
		glId = -1;
	}

	public boolean bind() {
		lastBound = this;
		if (isGenerated()) GL11.glBindTexture(GL11.GL_TEXTURE_2D, glId);
		return true;
	}
}
