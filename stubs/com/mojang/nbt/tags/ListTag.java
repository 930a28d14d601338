// Stand-in for the game engine's tag library: an ordered list of tags.
package com.mojang.nbt.tags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListTag extends Tag<List<Tag<?>>> implements Iterable<Tag<?>> {
	public ListTag() { super(new ArrayList<>()); }

	public void addTag(Tag<?> tag) { value.add(tag); }
	public int tagCount() { return value.size(); }

	@Override
	public Iterator<Tag<?>> iterator() { return value.iterator(); }
}
