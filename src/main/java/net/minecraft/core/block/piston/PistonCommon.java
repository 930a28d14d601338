package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.PackedField;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.joml.primitives.AABBd;

/**
 * Data layout and helpers shared by piston bases and heads. Both keep their facing in DIRECTION and
 * their piston type in TYPE; a base also keeps IS_EXTENDED. A head and its base belong together when
 * the bits under PAIR_COMPARISON agree.
 */
public final class PistonCommon {
	public static final PackedField DIRECTION = new PackedField(0, 3);
	public static final PackedField TYPE = new PackedField(3, 2);
	public static final PackedField IS_EXTENDED = new PackedField(5, 1);
	public static final PackedField PAIR_COMPARISON = new PackedField(0, 5);

	/** Indexed by TYPE: 0 is the normal piston, 1 the sticky one. */
	@SuppressWarnings("unchecked")
	public static final Block<? extends BlockLogicPistonBase>[] BASE_BLOCK_MAP = new Block[]{Blocks.PISTON_BASE, Blocks.PISTON_BASE_STICKY};
	@SuppressWarnings("unchecked")
	public static final Block<? extends BlockLogicPistonHead>[] HEAD_BLOCK_MAP = new Block[]{Blocks.PISTON_HEAD, Blocks.PISTON_HEAD_STICKY};

	public enum MovingType {
		EXTENDING, RETRACTING
	}

	private PistonCommon() {}

	/** Head data with a facing outside the six directions reset to down and an unknown type to normal. */
	public static int validateHeadData(int data) {
		if (DIRECTION.get(data) > 5) data = DIRECTION.set(data, 0);
		if (TYPE.get(data) >= HEAD_BLOCK_MAP.length) data = TYPE.set(data, 0);
		return data;
	}

	public static int getValidatedHeadData(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		return validateHeadData(source.getBlockData(tilePos));
	}

	/**
	 * The base's data with TYPE taken from its block, since older data did not hold it; the fixed data is
	 * written back when it differed.
	 */
	public static int fixLegacyBaseData(@NotNull World world, @NotNull TilePosc basePos) {
		int data = world.getBlockData(basePos);
		if (!(world.getBlockType(basePos).getLogic() instanceof BlockLogicPistonBase base)) return data;
		int fixed = TYPE.set(data, base.typeId);
		if (fixed != data) world.setBlockData(basePos, fixed);
		return fixed;
	}

	/** Sets basePos to the tile behind the head and returns the base's data there, or 0 when no base stands there. */
	public static int headGetBase(int headData, @NotNull TilePos basePos, @NotNull World world, @NotNull TilePosc headPos) {
		basePos.set(headPos).sub(Direction.fromId(DIRECTION.get(validateHeadData(headData))));
		return world.getBlockType(basePos).getLogic() instanceof BlockLogicPistonBase ? fixLegacyBaseData(world, basePos) : 0;
	}

	/** The base's box in tile space, without the slice of the given thickness on its facing side. */
	public static @NotNull AABBd getBaseCollision(@NotNull Direction direction, double thickness) {
		AABBd box = new AABBd(0, 0, 0, 1, 1, 1);
		int c = direction.componentIndex();
		if (direction.isNegative()) box.setMin(c == 0 ? thickness : 0, c == 1 ? thickness : 0, c == 2 ? thickness : 0);
		else box.setMax(c == 0 ? 1 - thickness : 1, c == 1 ? 1 - thickness : 1, c == 2 ? 1 - thickness : 1);
		return box;
	}
}
