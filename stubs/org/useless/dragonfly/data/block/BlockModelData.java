// Stand-in for the model library: a block model as loaded from its data file, named by its key. The stand-in reads
// no file; every model is the full cube.
package org.useless.dragonfly.data.block;

import org.useless.dragonfly.models.block.StaticBlockModel;

public class BlockModelData {
	public final String key;

	public BlockModelData(String key) { this.key = key; }

	public StaticBlockModel asModel() { return new StaticBlockModel(key); }
}
