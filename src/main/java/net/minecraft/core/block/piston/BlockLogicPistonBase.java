package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.MaterialLiquid;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

/**
 * The piston's base. A signal from any side but its face extends it: the line of blocks in front moves one
 * tile and the head follows; losing the signal retracts the head, and a sticky piston pulls the block in
 * front of its head back with it. Both moves run through moving placeholders that land after a few ticks.
 */
public class BlockLogicPistonBase extends BlockLogic {
	/** A line longer than this is too heavy to push. */
	public static final int MAX_PUSH_LENGTH = 12;
	/** The piston type, as kept in the data's TYPE field; 1 is the sticky piston. */
	public final int typeId;

	public BlockLogicPistonBase(@NotNull Block<?> block, int typeId) {
		super(block, Materials.PISTON);
		block.withHardness(0.5f);
		this.typeId = typeId;
	}

	@Override
	public int getPistonPushReaction(@NotNull World world, @NotNull TilePosc tilePos) {
		return PistonCommon.IS_EXTENDED.bool(world.getBlockData(tilePos)) ? 2 : 0;
	}

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		updateState(world, tilePos);
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
		updateState(world, tilePos);
	}

	@Override
	public void onMoveComplete(@NotNull World world, @NotNull TilePosc tilePos) {
		updateState(world, tilePos);
	}

	private void updateState(@NotNull World world, @NotNull TilePosc tilePos) {
		if (world.isClientSide) return;
		int data = PistonCommon.fixLegacyBaseData(world, tilePos);
		Direction dir = Direction.fromId(PistonCommon.DIRECTION.get(data));
		boolean powered = hasSignal(world, tilePos, dir);
		boolean extended = PistonCommon.IS_EXTENDED.bool(data);
		if (powered && !extended) extend(world, tilePos, data, dir);
		else if (!powered && extended) retract(world, tilePos, data, dir);
	}

	private boolean hasSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Direction facing) {
		TilePos n = new TilePos();
		for (Direction d : Direction.values()) {
			if (d == Direction.NONE || d == facing) continue;
			if (world.getBlockType(tilePos.add(d, n)).isEmittingSignal(world, n, d.side())) return true;
		}
		return false;
	}

	/** A tile that ends a pushed line: empty, not solid, or a block that breaks when pushed. */
	private static boolean endsLine(@NotNull World world, @NotNull TilePosc tilePos) {
		return world.isAirBlock(tilePos) || !world.getBlockMaterial(tilePos).blocksMotion()
			|| world.getBlockType(tilePos).getLogic().getPistonPushReaction(world, tilePos) == 1;
	}

	private void extend(@NotNull World world, @NotNull TilePosc tilePos, int data, @NotNull Direction dir) {
		TilePos front = new TilePos(tilePos).add(dir);
		TilePos end = new TilePos(front);
		int len = 0;
		for (; !endsLine(world, end); end.add(dir), len++) {
			if (len >= MAX_PUSH_LENGTH || end.y < 0 || end.y >= World.HEIGHT) return;
			if (world.getBlockType(end).getLogic().getPistonPushReaction(world, end) == 2) return;
		}
		if (end.y < 0 || end.y >= World.HEIGHT) return;
		// The tile the line moves into is cleared; what stood there drops first, unless it is a fluid or fire.
		if (!world.isAirBlock(end)) {
			Block<?> broken = world.getBlockType(end);
			Material material = world.getBlockMaterial(end);
			if (!(material instanceof MaterialLiquid) && material != Materials.FIRE)
				broken.dropWithCause(world, EnumDropCause.WORLD, end, world.getBlockData(end), world.getTileEntity(end), null);
			world.setBlockType(end, Blocks.AIR);
		}
		if (len > 0) moveLine(new MovingLine(len, world, dir, front, true));

		world.setBlockData(tilePos, PistonCommon.IS_EXTENDED.set(data, 1));
		int headData = PistonCommon.DIRECTION.set(PistonCommon.TYPE.set(0, typeId), dir.id);
		TileEntityMovingPistonBlock head = new TileEntityMovingPistonBlock(PistonCommon.MovingType.EXTENDING, PistonCommon.HEAD_BLOCK_MAP[typeId], headData, null, dir);
		head.isSourcePiston = true;
		world.setBlockTypeDataEntity(front, Blocks.PISTON_MOVING, headData, head);
		world.notifyBlocksOfNeighborChange(front, Blocks.PISTON_MOVING);
	}

	private void retract(@NotNull World world, @NotNull TilePosc tilePos, int data, @NotNull Direction dir) {
		TilePos front = new TilePos(tilePos).add(dir);
		// A head still on its way out lands first, so that it can be taken back.
		if (world.getTileEntity(front) instanceof TileEntityMovingPistonBlock moving) moving.finalTick();
		// The head goes without its own removal, which would clear this base.
		if (world.getBlockType(front).getLogic() instanceof BlockLogicPistonHead) world.setBlockTypeRaw(front, Blocks.AIR);

		int retracted = PistonCommon.IS_EXTENDED.set(data, 0);
		TileEntityMovingPistonBlock base = new TileEntityMovingPistonBlock(PistonCommon.MovingType.RETRACTING, block, retracted, null, dir);
		base.isSourcePiston = true;
		world.setBlockTypeDataEntity(tilePos, Blocks.PISTON_MOVING, retracted, base);

		TilePos pulled = new TilePos(front).add(dir);
		if (typeId == 1 && !endsLine(world, pulled) && world.getBlockType(pulled).getLogic().getPistonPushReaction(world, pulled) == 0)
			moveLine(new MovingLine(1, world, dir, pulled, false));
		world.notifyBlocksOfNeighborChange(front, Blocks.AIR);
	}

	private static void moveLine(@NotNull MovingLine line) {
		TilePos query = new TilePos(), query2 = new TilePos();
		line.init(query);
		line.computeSignalMask();
		line.move(query);
		line.notify(query, query2);
	}
}
