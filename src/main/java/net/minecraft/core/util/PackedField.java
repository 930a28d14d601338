package net.minecraft.core.util;

/**
 * A run of bits inside a block's data value: {@code bits} bits starting at bit {@code offset}.
 */
public final class PackedField {
	public final int offset;
	public final int mask;

	public PackedField(int offset, int bits) {
		this.offset = offset;
		this.mask = ((1 << bits) - 1) << offset;
	}

	public int get(int data) {
		return (data & mask) >>> offset;
	}

	public boolean bool(int data) {
		return get(data) != 0;
	}

	/**
	 * The data with this field replaced by {@code value}; other bits are kept.
	 */
	public int set(int data, int value) {
		return (data & ~mask) | ((value << offset) & mask);
	}
}
