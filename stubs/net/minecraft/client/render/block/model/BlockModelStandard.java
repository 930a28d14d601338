// Stand-in for the game engine: a cube model with one icon per side.
package net.minecraft.client.render.block.model;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;

public class BlockModelStandard<T extends BlockLogic> extends BlockModel<T> {
	private final Map<Side, IconCoordinate> textures = new EnumMap<>(Side.class);

	public BlockModelStandard(Block<T> block) {
		super(block);
		setAllTextures("minecraft:block/" + block.getKey());
	}

	public void setAllTextures(String id) { setAllTextures(TextureRegistry.getTexture(id)); }
	public void setAllTextures(IconCoordinate icon) { setTex(icon, Side.values()); }

	public void setTex(IconCoordinate icon, Side... sides) {
		for (Side side : sides) textures.put(side, icon);
	}

	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int meta) { return textures.get(side); }

	@Override
	public IconCoordinate getParticleTexture(Side side, int meta) { return getBlockTextureFromSideAndMetadata(side, meta); }
}
