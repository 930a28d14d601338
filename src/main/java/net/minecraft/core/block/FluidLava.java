/*
 * Lava's behaviour behind the Fluid interface: a 30-tick delay, surface and drip particles, and
 * fire spread. When lava meets another fluid it calls FluidHardening.hardenLava. Lava never forms
 * new sources and never spreads into water or acid. Still lava makes up to two random upward steps
 * each tick. It can light fire in an air block next to something that burns, and it stops at the
 * first block that blocks motion.
 */
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;

/**
 * General behavior for lava fluids.
 */
public class FluidLava implements Fluid {

    @Override
    public int tickDelay() {
        return 30;
    }

    @Override
    @SuppressWarnings("squid:S1659")
    public void animationTick(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // surface lava particles
        TilePos up = tilePos.up(new TilePos());
        // Surface particles need air directly above that is also not an opaque cube.
        boolean isTop = world.getBlockMaterial(up) == Materials.AIR &&
                !world.isBlockOpaqueCube(up);
        // Roughly one animation tick in a hundred spawns a surface particle.
        if (isTop && rand.nextInt(100) == 0) {
            double xOff = (double) tilePos.x() + rand.nextFloat();
            // The particle's height uses the fluid's bounds top, so it appears at the lava surface
            // rather than the top of the tile.
            double yOff = tilePos.y() + logicFluid.getBounds().maxY();
            double zOff = (double) tilePos.z() + rand.nextFloat();
            world.spawnParticle("lava", xOff, yOff, zOff, 0.0, 0.0, 0.0, 0, false);
        }

        // drip particles below the block under the lava
        if (rand.nextInt(4) == 0 && world.getBlockType(tilePos.down(new TilePos())).solid()) {
            // Reached one time in four when the block right under the lava is solid. A drip then
            // appears only if the block two below is neither solid nor a fluid.
            @NotNull Block<?> below = world.getBlockType(tilePos.down(new TilePos()).down());
            if (!below.solid() && !Block.hasLogicClass(below, BlockLogicFluid.class)) {
                // Offsets fall in [0.05, 0.95), which keeps the drip away from the tile edges.
                float off1 = rand.nextFloat() * 0.9f + 0.05f;
                float off2 = rand.nextFloat() * 0.9f + 0.05f;
                world.spawnParticle("dripLava", tilePos.x() + off1, tilePos.y() - 1, tilePos.z() + off2, 0.0, 0.0, 0.0, 0, false);
            }
        }
    }

    @Override
    public boolean checkForHarden(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        return FluidHardening.hardenLava(world, tilePos, encountered);
    }

    @Override
    public boolean shouldTick() {
        return true;
    }

    @Override
    public void updateTickStill(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // If the fire-spread game rule is off, still lava never places fire.
        if (!world.getGameRuleValue(GameRules.DO_FIRE_SPREAD)) {
            return;
        }

        // create temporary variables
        // it may seem weird to initialize both for a potentially not-happening loop
        // but allocations are quite expensive compared to operations
        // so its very possible we'll need them even then
        TilePos p = new TilePos(tilePos);
        TilePos queryPos = new TilePos(tilePos);

        // Makes zero, one or two attempts; with zero, nothing happens.
        int count = rand.nextInt(3);
        for (int i = 0; i < count; i++) {
            // p is changed in place each time round, so the steps add up. Each step moves x and z
            // by -1, 0 or +1 and y up by one, so the second attempt is two blocks above the lava.
            p.x += rand.nextInt(3) - 1;
            p.y++;
            p.z += rand.nextInt(3) - 1;

            // An unloaded area skips only the check. The walk has already moved, so the next
            // attempt starts from the new position.
            if (!world.areBlocksLoaded(p, 2)) {
                // skip check if chunk isn't loaded
                continue;
            }

            @NotNull Block<?> block = world.getBlockType(p);
            if (block == Blocks.AIR) {
                // queryPos is reused as the output for each neighbour lookup. Fire is placed if
                // any of the six neighbours can burn, and then the method stops.
                if (isFlammable(world, p.west(queryPos)) || isFlammable(world, p.east(queryPos)) ||
                        isFlammable(world, p.north(queryPos)) || isFlammable(world, p.south(queryPos)) ||
                        isFlammable(world, p.down(queryPos)) || isFlammable(world, p.up(queryPos))) {
                    world.setBlockTypeNotify(p, Blocks.FIRE);
                    return;
                }
            } else if (block.getMaterial().blocksMotion()) {
                return;
            }
        }
    }

    private static boolean isFlammable(World world, @NotNull TilePos tilePos) {
        return BlockLogicFire.canBurn(world, tilePos);
    }

    @Override
    public byte getFlowDecayMod(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos) {
        // Nether worlds give 1 and all others give 2.
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            return 1;
        }
        return 2;
    }

    @Override
    public boolean canBecomeSource(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // Lava never turns flowing blocks into new sources.
        return false;
    }

    @Override
    public void onFlowIntoBlock(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, int meta) {
        BlockLogicFluid.fizz(world, tilePos);
    }

    @Override
    public boolean canSpreadTo(@NotNull BlockLogicFluid logicFluid, @NotNull World world, @NotNull TilePos tilePos, @NotNull Material material) {
        // Spreading is refused into water and into the material of still acid. Every other
        // material is allowed.
        return material != Materials.WATER && material != Blocks.FLUID_ACID_STILL.getMaterial();
    }
}
