// Stand-in for the game engine's tag library: named tags, as a block entity or item saves them.
package com.mojang.nbt.tags;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag extends Tag<Map<String, Tag<?>>> {
	public CompoundTag() { super(new LinkedHashMap<>()); }

	public void put(String key, Tag<?> tag) { value.put(key, tag); }
	public void putByte(String key, byte b) { put(key, new ByteTag(b)); }
	public void putBoolean(String key, boolean b) { putByte(key, (byte) (b ? 1 : 0)); }
	public void putInt(String key, int i) { put(key, new IntTag(i)); }
	public void putString(String key, String s) { put(key, new StringTag(s)); }
	public void putCompound(String key, CompoundTag tag) { put(key, tag); }
	public void putList(String key, ListTag tag) { put(key, tag); }

	public boolean containsKey(String key) { return value.containsKey(key); }
	public Tag<?> getTag(String key) { return value.get(key); }
	public byte getByteOrDefault(String key, byte def) { return getTag(key) instanceof ByteTag t ? t.getValue() : def; }
	public byte getByte(String key) { return getByteOrDefault(key, (byte) 0); }
	public boolean getBoolean(String key) { return getByte(key) != 0; }
	public int getIntegerOrDefault(String key, int def) { return getTag(key) instanceof IntTag t ? t.getValue() : def; }
	public int getInteger(String key) { return getIntegerOrDefault(key, 0); }
	public String getString(String key) { return getTag(key) instanceof StringTag t ? t.getValue() : ""; }
	public CompoundTag getCompoundOrDefault(String key, CompoundTag def) { return getTag(key) instanceof CompoundTag t ? t : def; }
	public CompoundTag getCompound(String key) { return getCompoundOrDefault(key, new CompoundTag()); }
	public ListTag getList(String key) { return getTag(key) instanceof ListTag t ? t : new ListTag(); }
}
