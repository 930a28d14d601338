/*
 * Draws a growth block as one of three fully rotatable sub-models, bud, bottom and top, chosen on
 * each render call from two bits of the block data. Only the normal render path draws anything,
 * because the no-culling and override-texture paths return false. Everything used outside the
 * world is delegated to the bud model: the standalone render, item display position, particle and
 * overlay textures and particle colour. The bud therefore stands for the block wherever there is
 * no world data.
 */
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicGrowthRubyglass;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.DisplayPos;

public class BlockModelGenericRubyglassGrowth<T extends BlockLogic> extends BlockModel<T> {

    public final BlockModelGenericFullyRotatable<T> budModel;
    public final BlockModelGenericFullyRotatable<T> bottomModel;
    public final BlockModelGenericFullyRotatable<T> topModel;

    public BlockModelGenericRubyglassGrowth(@NotNull Block<T> block) {
        super(block);
        // Each sub-model wraps its own fixed data model and is built for the same block, so render
        // can hand it the unchanged world and position.
        budModel = new BlockModelGenericFullyRotatable<>(block, BlockModelDispatcher.loadDataModel("minecraft:block/rubyglass/growth/bud"));
        bottomModel = new BlockModelGenericFullyRotatable<>(block, BlockModelDispatcher.loadDataModel("minecraft:block/rubyglass/growth/bottom"));
        topModel = new BlockModelGenericFullyRotatable<>(block, BlockModelDispatcher.loadDataModel("minecraft:block/rubyglass/growth/top"));
    }

    @Override
    public boolean render(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
        int data = worldSource.getBlockData(tilePos);
        // Bits 3 and 4 hold the shape: 16 selects top, 8 selects bottom, and 0 or 24 fall through
        // to bud. For example, data 19 (0b10011) masks to 16 and draws the top model.
        int shape = data & BlockLogicGrowthRubyglass.SHAPE_MASK;
        if (shape == BlockLogicGrowthRubyglass.STATE_TOP) return topModel.render(tessellator, worldSource, tilePos);
        else if (shape == BlockLogicGrowthRubyglass.STATE_BOTTOM) return bottomModel.render(tessellator, worldSource, tilePos);
        else return budModel.render(tessellator, worldSource, tilePos);
    }

    @Override
    public boolean renderNoCulling(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos) {
        // Returns false without drawing, so this block has no unculled rendering.
        return false;
    }

    @Override
    public boolean renderWithOverrideTexture(@NotNull TessellatorGeneral tessellator, @NotNull WorldSource worldSource, @NotNull TilePosc tilePos, IconCoordinate overrideTexture) {
        // Returns false without drawing, so texture overrides are not applied to this block.
        return false;
    }

    @Override
    public void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, byte lightIndex) {
        // Standalone rendering always uses the bud model with the given metadata, whatever shape
        // bits that metadata holds.
        budModel.renderStandalone(tessellator, metadata, lightIndex);
    }

    @Override
    public boolean shouldItemRender3d() {
        // Items are drawn flat rather than as a 3D model.
        return false;
    }

    @Override
    public @NotNull DisplayPos getItemDisplayPos(@NotNull String id) {
        return budModel.getItemDisplayPos(id);
    }

    @Override
    public @Nullable IconCoordinate getParticleTexture(@NotNull Side side, int meta) {
        return budModel.getParticleTexture(side, meta);
    }

    @Override
    public @Nullable IconCoordinate getOverlayTexture(int meta) {
        return budModel.getOverlayTexture(meta);
    }

    @Override
    public int particleColorIndex(@NotNull WorldSource worldSource, @NotNull TilePosc tilePos, @NotNull Side side, int meta) {
        return budModel.particleColorIndex(worldSource, tilePos, side, meta);
    }
}
