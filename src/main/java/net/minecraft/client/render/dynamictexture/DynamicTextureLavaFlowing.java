/*
 * Animates a flowing-lava texture with a small grid simulation. Each update spreads a heat field
 * over a wrapped 3x3 neighbourhood and adds heat from a surface field whose cells sink back toward
 * zero and at random spring up again. The heat is then scrolled downward and written into the RGBA
 * image as lava colours. Two heat buffers are swapped every tick, so the old field is read while
 * the new one is written. postInit must run before update, because all four fields stay null until
 * it sizes them to the texture's area.
 */
package net.minecraft.client.render.dynamictexture;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;

public class DynamicTextureLavaFlowing extends DynamicTexture {
    private float[] heat;
    private float[] nextHeat;
    private float[] surface;
    private float[] surfaceVelocity;
    /**
     * Counts update calls, and ticks / 3 drives the downward scroll.
     */
    private int ticks = 0;

    public DynamicTextureLavaFlowing(@NotNull IconCoordinate targetTexture) {
        super(targetTexture);
    }

    @Override
    public void postInit() {
        this.initTexture();
        this.heat = new float[this.targetTexture.getArea()];
        this.nextHeat = new float[this.targetTexture.getArea()];
        this.surface = new float[this.targetTexture.getArea()];
        this.surfaceVelocity = new float[this.targetTexture.getArea()];
    }

    public void update() {
        ticks++;

        // RGBA bytes, four per pixel, written in place by the loop below.
        byte[] imageData = getImageData(this.layerColor);

        for(int x = 0; x < this.targetTexture.width; ++x) {
            for(int y = 0; y < this.targetTexture.height; ++y) {
                float sum = 0.0F;
                // Sine-based wobble of the sampling neighbourhood
                int shiftX = (int)(MathHelper.sin(y * (float)Math.PI * 2.0F / this.targetTexture.height) * 1.2F);
                // Truncating the sine times 1.2 keeps each shift within -1..1: with width 16 and x
                // 4, sin(pi/2) * 1.2 = 1.2 gives a shift of 1.
                int shiftY = (int)(MathHelper.sin(x * (float)Math.PI * 2.0F / this.targetTexture.width) * 1.2F);

                for(int nx = x - 1; nx <= x + 1; ++nx) {
                    for(int ny = y - 1; ny <= y + 1; ++ny) {
                        // floorMod wraps negative and overflowing coordinates to the opposite
                        // edge, so the pattern tiles.
                        int sampleX = Math.floorMod(nx + shiftX, this.targetTexture.width);
                        int sampleY = Math.floorMod(ny + shiftY, this.targetTexture.height);
                        sum += this.heat[sampleX + sampleY * this.targetTexture.width];
                    }
                }

                // New heat is the nine-cell sum divided by ten, a slight loss each tick, plus 0.8
                // times the mean surface of the 2x2 block spanning x..x+1 and y..y+1, also
                // wrapped.
                this.nextHeat[x + y * this.targetTexture.width] = sum / 10.0F + (this.surface[Math.floorMod(x, this.targetTexture.width) + Math.floorMod(y, this.targetTexture.height) * this.targetTexture.width] + this.surface[Math.floorMod(x + 1, this.targetTexture.width) + Math.floorMod(y, this.targetTexture.height) * this.targetTexture.width] + this.surface[Math.floorMod(x + 1, this.targetTexture.width) + Math.floorMod(y + 1, this.targetTexture.height) * this.targetTexture.width] + this.surface[Math.floorMod(x, this.targetTexture.width) + Math.floorMod(y + 1, this.targetTexture.height) * this.targetTexture.width]) / 4.0F * 0.8F;
                // The surface moves by one hundredth of its velocity per tick and is clamped so it
                // never goes below zero.
                this.surface[x + y * this.targetTexture.width] += this.surfaceVelocity[x + y * this.targetTexture.width] * 0.01F;
                if (this.surface[x + y * this.targetTexture.width] < 0.0F) {
                    this.surface[x + y * this.targetTexture.width] = 0.0F;
                }

                // Velocity drops by 0.06 every tick, and with chance 0.005 it is reset to 1.5,
                // which raises the surface again over the following ticks.
                this.surfaceVelocity[x + y * this.targetTexture.width] -= 0.06F;
                if (Math.random() < 0.005) {
                    this.surfaceVelocity[x + y * this.targetTexture.width] = 1.5F;
                }
            }
        }

        // After the swap, heat holds the fresh values, and every cell of the other array is
        // overwritten on the next update, so it needs no clearing.
        float[] swap = this.nextHeat;
        this.nextHeat = this.heat;
        this.heat = swap;

        // Integer division moves the read offset by one row every three ticks: at tick 7 the
        // offset is (7 / 3) * width, which is 2 rows.
        for(int i = 0; i < this.targetTexture.getArea(); ++i) {
            // Scroll the heat map downwards over time
            float intensity = this.heat[Math.floorMod(i - ticks / 3 * this.targetTexture.width, targetTexture.getArea())] * 2.0F;
            if (intensity > 1.0F) {
                intensity = 1.0F;
            }

            if (intensity < 0.0F) {
                intensity = 0.0F;
            }

            // With intensity clamped to 0..1, red spans 155 to 255, green rises with the square up
            // to 255 and blue with the fourth power up to 128. Cool cells therefore stay dark red
            // and hot ones turn pale yellow.
            int red = (int)(intensity * 100.0F + 155.0F);
            int green = (int)(intensity * intensity * 255.0F);
            int blue = (int)(intensity * intensity * intensity * intensity * 128.0F);
            imageData[i * 4] = (byte) red;
            imageData[i * 4 + 1] = (byte) green;
            imageData[i * 4 + 2] = (byte) blue;
            // -1 is the byte 0xFF, so every pixel is fully opaque.
            imageData[i * 4 + 3] = -1;
        }
    }

}
