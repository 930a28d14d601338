/*
 * Implements a container block whose tile entity counts stored units against a maximum. A player's
 * right click hands all items to the player, while an activator drops them into the world. The
 * ratio of units to maximum becomes a fill level from 0 to 10, which is used to decide whether two
 * baskets are equivalent. A basket emits a signal only while full, so it notifies blocks within
 * radius 2 whenever a full basket is pushed, flung or finishes moving, letting signal readers
 * re-check.
 */
package net.minecraft.core.block;

import java.util.Objects;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityBasket;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicBasket extends BlockLogic {
	protected BlockLogicBasket(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
		// Registers the basket tile entity factory, so every basket position gets a
		// TileEntityBasket; the unchecked casts in the interaction handlers rely on this.
		block.withEntity(TileEntityBasket::new);
	}

	//right click takes all items out
	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		// Throws if the position has no tile entity, and the cast throws if it holds another kind.
		@NotNull TileEntityBasket tileEntity = (TileEntityBasket) Objects.requireNonNull(world.getTileEntity(tilePos));
		// An empty basket returns false, so the interaction is not consumed and other handling can
		// run.
		if (tileEntity.getNumUnitsInside() > 0) {
			tileEntity.givePlayerAllItems(world, player);
			return true;
		} else {
			return false;
		}
	}

	//emptying via activator
	@Override
	public void onActivatorInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull TileEntityActivator activator, @NotNull Direction direction) {
		@NotNull TileEntityBasket tileEntity = (TileEntityBasket) Objects.requireNonNull(world.getTileEntity(tilePos));
		if (tileEntity.getNumUnitsInside() > 0) {
			// Unlike a player click, nothing goes to the activator; contents are dropped at the
			// basket's coordinates.
			tileEntity.dropContents(world, tilePos.x(), tilePos.y(), tilePos.z());
		}
	}

	//----------------------------------------------------- Geometry ----------------------------------------------------//

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	@NotNull
	public ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		// The top face gives only partial support, while the other five faces give full support.
		if (side == Side.TOP) {
			return PartialSupport.INSTANCE;
		} else {
			return FullSupport.INSTANCE;
		}
	}

	//----------------------------------------------------- States ----------------------------------------------------//
	//fill level from 0 to 10, rounded up
	public int getFillLevel(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		// A missing or non-basket tile entity reads as empty, level 0.
		return (source.getTileEntity(tilePos) instanceof TileEntityBasket basket)?
			getFillLevel(basket):
			0;
	}

	protected static int getFillLevel(@NotNull TileEntityBasket tileEntity) {
		// The clamp keeps the ratio in 0..1 even if units exceed the maximum, and the ceiling
		// means any non-empty basket reads at least 1: with a maximum of 64, 1 unit gives 0.0156 ×
		// 10 = 0.156, which rounds up to 1, and 64 units give 10.
		float fill = MathHelper.clamp((float) tileEntity.getNumUnitsInside() / tileEntity.getMaxUnits(), 0f, 1f);
		return (int) Math.ceil(10 * fill);
	}

	@Deprecated
	public final int getFillLevel(@NotNull WorldSource source, int x, int y, int z) {
		// Wraps raw coordinates in a new TilePos and defers to the position-based overload.
		return getFillLevel(source, new TilePos(x, y, z));
	}

	@Override
	public boolean isEquivalent(@NotNull World world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos) {
		// Precondition: the caller passes this block's own position as thisPos.
		assert world.getBlockType(thisPos) == block;
		if (world.getBlockType(thatPos) != block) {
			return false;
		}
		if (world.getTileEntity(thisPos) instanceof TileEntityBasket thisBasket &&
			world.getTileEntity(thatPos) instanceof TileEntityBasket thatBasket) {
			// Compares levels, not unit counts: with a maximum of 64, 30 units (4.69 → 5) and 32
			// units (5.0 → 5) count as equivalent.
			return getFillLevel(thisBasket) == getFillLevel(thatBasket);
		} else {
			return false;
		}
	}

	//----------------------------------------------------- Lighting ----------------------------------------------------//

	@Override
	public boolean isSolidRender() {
		return false;
	}

	//----------------------------------------------------- Signals ----------------------------------------------------//

	@Override
	public boolean isSignalSource() {
		// Declared as a source so the signal checks below are consulted.
		return true;
	}

	//----------------------------------------------------- Events ----------------------------------------------------//

	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		//does nothing special
	}

	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		//does nothing special
	}

	@Override
	public void onMoved(@NotNull World world, @NotNull TilePosc sourcePos, @NotNull TilePosc targetPos, @NotNull IMovingBlock block, int indexInLine, @NotNull MovingLine line) {
		if (block.getTileEntity() instanceof TileEntityBasket basket) {
			// Only a full basket is signalling, so only then do neighbours of the vacated position
			// need telling that it changed, passed as air.
			if (basket.getNumUnitsInside() >= basket.getMaxUnits()) {
				world.notifyShellBlocksInRadiusOfNeighborChange(2, sourcePos, Blocks.AIR);
			}
		}
	}

	@Override
	public void onFlung(@NotNull World world, @NotNull TilePosc sourcePos, int data, @NotNull CarriedBlock block) {
		if (block.entity instanceof TileEntityBasket basket) {
			if (basket.getNumUnitsInside() >= basket.getMaxUnits()) {
				// Same notification as a push, for a basket thrown as a carried block, taken from
				// the carried entity.
				world.notifyShellBlocksInRadiusOfNeighborChange(2, sourcePos, Blocks.AIR);
			}
		}
	}

	@Override
	public void onMoveComplete(@NotNull World world, @NotNull TilePosc tilePos) {
		if (world.getTileEntity(tilePos) instanceof TileEntityBasket basket) {
			if (basket.getNumUnitsInside() >= basket.getMaxUnits()) {
				// After a move ends, neighbours around the new position are notified so they pick
				// up the full basket's signal.
				world.notifyShellBlocksInRadiusOfNeighborChange(2, tilePos, Blocks.AIR);
			}
		}
	}

	//----------------------------------------------------- Signals ----------------------------------------------------//

	@Override
	public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		if (source.getTileEntity(tilePos) instanceof TileEntityBasket basket) {
			// Full means units at or above the maximum; the same answer is given for every side.
			return basket.getNumUnitsInside() >= basket.getMaxUnits();
		} else {
			return false;
		}
	}

	@Override
	public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		// Strong and weak signals are identical for a basket.
		return isEmittingSignal(world, tilePos, side);
	}

	//----------------------------------------------------- Misc ----------------------------------------------------//

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		// Always yields one basket item; the tile entity argument is ignored, so stored contents
		// are not part of this result.
		return new ItemStack[] {new ItemStack(Items.BASKET)};
	}
}
