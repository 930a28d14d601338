// Stand-in for the game engine: sums octaves of noise; each octave has half the frequency and twice the
// amplitude of the one before.
package net.minecraft.core.world.noise;

public class FractalNoise3D<T extends ImprovedPerlinNoise> {
	private final T[] octaves;

	public FractalNoise3D(T[] octaves) { this.octaves = octaves; }

	/**
	 * Samples an nx by ny by nz grid starting at (x, y, z) with steps (sx, sy, sz) into dest (made when null),
	 * at index (ix * ny + iy) * nz + iz.
	 */
	public double[] getRegion(double[] dest, double x, double y, double z, int nx, int ny, int nz, double sx, double sy, double sz) {
		if (dest == null) dest = new double[nx * ny * nz];
		java.util.Arrays.fill(dest, 0.0D);
		double frequency = 1.0D;
		for (T octave : octaves) {
			int i = 0;
			for (int ix = 0; ix < nx; ix++) {
				for (int iy = 0; iy < ny; iy++) {
					for (int iz = 0; iz < nz; iz++) {
						dest[i++] += octave.get((x + ix) * sx * frequency, (y + iy) * sy * frequency, (z + iz) * sz * frequency) / frequency;
					}
				}
			}
			frequency /= 2.0D;
		}
		return dest;
	}
}
