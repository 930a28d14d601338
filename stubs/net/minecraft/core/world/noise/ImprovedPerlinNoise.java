// Stand-in for the game engine: Perlin's improved gradient noise, with its permutation and offset drawn from a
// seeded Random, so the same seed gives the same noise.
package net.minecraft.core.world.noise;

import java.util.Random;

public class ImprovedPerlinNoise {
	private final int[] perm = new int[512];
	private final double offsetX;
	private final double offsetY;
	private final double offsetZ;

	public ImprovedPerlinNoise(Random random) {
		offsetX = random.nextDouble() * 256.0D;
		offsetY = random.nextDouble() * 256.0D;
		offsetZ = random.nextDouble() * 256.0D;
		for (int i = 0; i < 256; i++) perm[i] = i;
		for (int i = 0; i < 256; i++) {
			int j = i + random.nextInt(256 - i);
			int swap = perm[i];
			perm[i] = perm[j];
			perm[j] = swap;
			perm[i + 256] = perm[i];
		}
	}

	/** The octaves of one fractal noise; the salt keeps noises made from the same world seed apart. */
	public static ImprovedPerlinNoise[] genOctaves(long seed, int octaves, int salt) {
		Random random = new Random(seed * 31L + salt);
		ImprovedPerlinNoise[] result = new ImprovedPerlinNoise[octaves];
		for (int i = 0; i < octaves; i++) result[i] = new ImprovedPerlinNoise(random);
		return result;
	}

	private static double fade(double t) { return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D); }

	private static double lerp(double t, double a, double b) { return a + t * (b - a); }

	private static double grad(int hash, double x, double y, double z) {
		int h = hash & 15;
		double u = h < 8 ? x : y;
		double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}

	public double get(double x, double y, double z) {
		x += offsetX;
		y += offsetY;
		z += offsetZ;
		double fx = Math.floor(x), fy = Math.floor(y), fz = Math.floor(z);
		int X = (int) fx & 255, Y = (int) fy & 255, Z = (int) fz & 255;
		x -= fx;
		y -= fy;
		z -= fz;
		double u = fade(x), v = fade(y), w = fade(z);
		int a = perm[X] + Y, aa = perm[a] + Z, ab = perm[a + 1] + Z;
		int b = perm[X + 1] + Y, ba = perm[b] + Z, bb = perm[b + 1] + Z;
		return lerp(w,
			lerp(v, lerp(u, grad(perm[aa], x, y, z), grad(perm[ba], x - 1, y, z)),
				lerp(u, grad(perm[ab], x, y - 1, z), grad(perm[bb], x - 1, y - 1, z))),
			lerp(v, lerp(u, grad(perm[aa + 1], x, y, z - 1), grad(perm[ba + 1], x - 1, y, z - 1)),
				lerp(u, grad(perm[ab + 1], x, y - 1, z - 1), grad(perm[bb + 1], x - 1, y - 1, z - 1))));
	}
}
