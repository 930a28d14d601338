/*
 * Block-debris particle: it takes the block model's particle texture for one side, draws a random
 * quarter-size piece of it, starts dimmed to 60% and can be tinted by the block's world colour.
 * The constructor runs the base randomization and then reset, which calls resetBase again, so
 * reset also serves to reuse a pooled instance. init(TilePosc) is a separate overload from the
 * no-argument base init and does not call it: it records the source block position and applies the
 * tint. Light sampling treats that source cell like a lit interior surface.
 */
package net.minecraft.client.render.particle;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.TessellatorParticle;
import net.minecraft.core.Global;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class ParticleBlockBreaking extends Particle {
	private Block<?> block;
	private Side side;
	/**
	 * Source block position; it stays at Integer.MAX_VALUE in every axis until init(TilePosc) sets
	 * it.
	 */
	@NotNull
	private final TilePos initPos;
	
	public ParticleBlockBreaking(World world, double x, double y, double z, double xa, double ya, double za, Block<?> block, Side side, int meta) {
		super(world, x, y, z, xa, ya, za);
		
		this.initPos = new TilePos(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);

		this.reset(world, x, y, z, xa, ya, za, block, side, meta);
	}

	public ParticleBlockBreaking reset(World world, double x, double y, double z, double xa, double ya, double za,
									   Block<?> block, Side side, int meta) {
		super.resetBase(world, x, y, z, xa, ya, za);

		this.side = side;
		this.block = block;

		// The texture depends on the side and on the meta given here; init later reads the world's
		// meta separately for tinting.
		this.tex = BlockModelDispatcher.getInstance().getDispatch(block).getParticleTexture(this.side, meta);
		this.gravity = block.blockParticleGravity;
		// The dim base colour is multiplied, not replaced, by any tint in init.
		this.bCol = this.gCol = this.rCol = 0.6f;
		// Halving gives sizes in [0.5, 1.0).
		this.size /= 2.0f;

		return this;
	}

	public ParticleBlockBreaking init(@NotNull TilePosc tilePos) {
		this.initPos.set(tilePos);

		// The tint uses the meta currently in the world at tilePos, not the meta passed to reset.
		int meta = this.world.getBlockData(tilePos);

		BlockModel<?> model = BlockModelDispatcher.getInstance().getDispatch(this.block);
		int index = model.particleColorIndex(this.world, tilePos, this.side, meta);

		// A negative index means the model asks for no tint.
		if(index >= 0) {
			int col = BlockColorDispatcher.getInstance().getDispatch(this.block).getWorldColor(this.world, tilePos, index);

			// Unpacks 0xRRGGBB into the existing multipliers; for example, 0x80FF00 gives r = 0.6
			// * 128 / 255 ≈ 0.30, g = 0.6, b = 0.
			this.rCol *= (col >> 16 & 255) / 255.0f;
			this.gCol *= (col >> 8 & 255) / 255.0f;
			this.bCol *= (col & 255) / 255.0f;
		}

		return this;
	}
	
	@Override
	public void render(@NotNull TessellatorParticle tessellatorParticle, float partialTick) {
        if (this.tex == null) return;

        tessellatorParticle.setLightmapCoord1i(this.getLightIndex(partialTick));
        tessellatorParticle.setColorOpaque3f(this.rCol, this.gCol, this.bCol);

        // uo and vo lie in [0, 3), so the sub-rectangle starts at most three quarters across and,
        // being a quarter wide, stays inside the icon.
        tessellatorParticle.addParticle(
                MathHelper.lerp(this.xo, this.x, partialTick),
                MathHelper.lerp(this.yo, this.y, partialTick),
                MathHelper.lerp(this.zo, this.z, partialTick),
                this.size * 0.1f,
                this.tex.getIconUMin() + (this.tex.getIconUSize() * this.uo / 4.0),
                this.tex.getIconVMin() + (this.tex.getIconVSize() * this.vo / 4.0),
                this.tex.getIconUSize() * 0.25,
                this.tex.getIconVSize() * 0.25
        );
    }
	
	@Override
	public byte calcLightIndex(float partialTick) {
		if(Global.accessor.isFullbrightEnabled()) {
			return LightIndexHelper.lightIndex2i(15, 15);
		}
		
		// Allocates fresh positions here, unlike the base class, which reuses qPos.
		TilePos blockPos = new TilePos(
			MathHelper.lerp(this.xo, this.x, partialTick),
			MathHelper.lerp(this.yo, this.y, partialTick),
			MathHelper.lerp(this.zo, this.z, partialTick)
		);
		
		byte lightIndex = 0;
		
		// The cell's own light is used only when it is neither a lit interior surface nor the
		// source block cell; otherwise it takes the maximum over the cells above and to the four
		// horizontal sides.
		if(!this.world.getBlockLitInteriorSurface(blockPos) && !blockPos.equals(this.initPos)) {
			lightIndex = this.world.getSavedLightIndex(blockPos);
		}else{
			TilePos queryPos = new TilePos();
			
			lightIndex = LightIndexHelper.max(lightIndex, this.world.getSavedLightIndex(blockPos.up(queryPos)));
			lightIndex = LightIndexHelper.max(lightIndex, this.world.getSavedLightIndex(blockPos.west(queryPos)));
			lightIndex = LightIndexHelper.max(lightIndex, this.world.getSavedLightIndex(blockPos.east(queryPos)));
			lightIndex = LightIndexHelper.max(lightIndex, this.world.getSavedLightIndex(blockPos.south(queryPos)));
			lightIndex = LightIndexHelper.max(lightIndex, this.world.getSavedLightIndex(blockPos.north(queryPos)));
		}
		
		return lightIndex;
	}
}
