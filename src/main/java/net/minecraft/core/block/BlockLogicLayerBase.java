/*
 * Shared logic for layered blocks whose height lives in the low three bits of the block data,
 * giving eight heights in steps of 2/16 of a block. Collision bounds and the support each side
 * offers are both derived from that value.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.item.block.ItemBlockLayer;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public abstract class BlockLogicLayerBase extends BlockLogic {
	@Nullable
	public final Block<?> fullBlock;
	
	public BlockLogicLayerBase(@NotNull Block<? extends BlockLogicLayerBase> block, @NotNull Block<?> fullBlock, @NotNull Material material) {
		super(block, material);
		// Default bounds match the lowest layer, data 0, which is 2/16 high.
		this.setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.125, 1.0);
		block.setBlockItem(() -> new ItemBlockLayer<>(block));
		this.fullBlock = fullBlock;
	}
	
	@Override
	public boolean isSolidRender() {
		return false;
	}
	
	@Override
	public boolean isCubeShaped() {
		return false;
	}
	
	public static final int
		MASK_HEIGHT = 0b111;
	
	@Override
	@NotNull
	public ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side){
		// Masking keeps the height in 0..7 whatever the other data bits hold.
		int height = world.getBlockData(tilePos) & MASK_HEIGHT;
		return switch (side){
			case TOP -> PartialSupport.INSTANCE;
			case BOTTOM -> FullSupport.INSTANCE;
			// Side faces use height 5 to 7 for centred downward support, 1 to 4 for downward
			// support, and 0 for plain partial support.
			default -> height >= 5 ?
				PartialSupport.INSTANCE.center().down():
				height >= 1 ?
					PartialSupport.INSTANCE.down() :
					PartialSupport.INSTANCE;
		};
	}
	
	@Override
	@NotNull
	public AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		return getBoundsFromStateMut(source, tilePos);
	}
	
	/**
	 * Builds a new box on every call, so callers may change it without affecting other calls.
	 */
	@NotNull
	protected AABBd getBoundsFromStateMut(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		int data = source.getBlockData(tilePos) & MASK_HEIGHT;
		// each layer adds 2/16 of a block in height
		float top = 2 * (1 + data) / 16F;
		// For example, data 3 gives a top of 8/16 = 0.5, and data 7 gives 1.0, a full block
		// height.
		return new AABBd(
			0,	0,	0,
			1,	top,1
		);
	}
}
