// Stand-in for the game engine: a namespaced id such as "minecraft:water", compared by value.
package net.minecraft.core.util.collection;

import java.util.Objects;

import net.minecraft.core.util.HardIllegalArgumentException;

public final class NamespaceID {
	private final String namespace;
	private final String value;

	public NamespaceID(String namespace, String value) {
		this.namespace = namespace;
		this.value = value;
	}

	/** Parses "namespace:value"; anything without exactly one colon between two non-empty parts is refused. */
	public static NamespaceID fromPool(String id) {
		String[] parts = id.split(":", -1);
		if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) throw new HardIllegalArgumentException("Not a namespaced id: " + id);
		return new NamespaceID(parts[0], parts[1]);
	}

	public String namespace() { return namespace; }
	public String value() { return value; }

	@Override
	public boolean equals(Object o) { return o instanceof NamespaceID id && id.namespace.equals(namespace) && id.value.equals(value); }

	@Override
	public int hashCode() { return Objects.hash(namespace, value); }

	@Override
	public String toString() { return namespace + ":" + value; }
}
