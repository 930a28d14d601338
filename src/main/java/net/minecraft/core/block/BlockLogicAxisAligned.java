package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/** A block lying along one of the three axes, kept in the low two bits of its data: 0 for Y, 1 for X, 2 for Z. */
public class BlockLogicAxisAligned extends BlockLogic {
	public BlockLogicAxisAligned(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}

	public static int axisToMeta(@NotNull Axis axis) {
		return switch (axis) {
			case X -> 1;
			case Y -> 0;
			case Z -> 2;
		};
	}

	public static @NotNull Axis metaToAxis(int meta) {
		return switch (meta & 0b11) {
			case 1 -> Axis.X;
			case 2 -> Axis.Z;
			default -> Axis.Y;
		};
	}

	/** Placed against a side, the block lies along that side's axis. */
	@Override
	public void onPlacedOnSide(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		world.setBlockDataNotify(tilePos, axisToMeta(side.axis()));
	}
}
