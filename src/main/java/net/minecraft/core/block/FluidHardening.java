/*
 * Works out which solid block a fluid becomes when it touches another fluid, and puts that block
 * in place. Each of the three public methods checks the encountered material and passes the work
 * to a private method for that pair. Any material it does not expect gives false, and the world is
 * left as it was. A pair method reads the low four bits of the fluid's block data and checks
 * whether the world type has the nether tag. From those it picks a block, sets it with neighbour
 * notification and plays an effect. Acid pairs share one overworld helper, and in the nether they
 * use their own smoke-and-sound effect instead of the usual fizz.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;

public final class FluidHardening {
    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private FluidHardening() {}

    /**
     * Checks for hardening between water and encountered<br>
     *
     * @param world      The world.
     * @param tilePos    The fluid's position.
     * @param encountered The encountered material.
     * @return true if it hardened, false if it didn't
     */
    @SuppressWarnings("squid:S2444")
    public static boolean hardenWater(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        // The checks compare against the Materials constants by identity. Any other material,
        // including one of the fluid's own kind, falls through to false.
        if (encountered == Materials.LAVA) {
            return hardenWaterWithLava(world, tilePos);
        }
        if (encountered == Materials.ACID) {
            return hardenWaterWithAcid(world, tilePos);
        }
        return false;
    }

    /**
     * Checks for hardening between lava and encountered<br>
     *
     * @param world      The world.
     * @param tilePos    The fluid's position.
     * @param encountered The encountered material.
     * @return true if it hardened, false if it didn't
     */
    @SuppressWarnings("squid:S2444")
    public static boolean hardenLava(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        if (encountered == Materials.WATER) {
            return hardenLavaWithWater(world, tilePos);
        }
        if (encountered == Materials.ACID) {
            return hardenLavaWithAcid(world, tilePos);
        }
        return false;
    }

    /**
     * Checks for hardening between acid and encountered<br>
     *
     * @param world      The world.
     * @param tilePos    The fluid's position.
     * @param encountered The encountered material.
     * @return true if it hardened, false if it didn't
     */
    @SuppressWarnings("squid:S2444")
    public static boolean hardenAcid(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Material encountered) {
        if (encountered == Materials.LAVA) {
            return hardenAcidWithLava(world, tilePos);
        }
        if (encountered == Materials.WATER) {
            return hardenAcidWithWater(world, tilePos);
        }
        return false;
    }

    private static boolean hardenWaterWithLava(@NotNull World world, @NotNull TilePosc tilePos) {
        // Masking with 0xF keeps only the low four bits. In the nether only the value 0 is treated
        // differently; the overworld branch here ignores the value.
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            // In the nether, data 0 becomes obsidian and anything else becomes cobbled gloomstone.
            // Elsewhere the result is always cobbled limestone.
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.OBSIDIAN : Blocks.COBBLE_GLOOMSTONE);
        } else {
            world.setBlockTypeNotify(tilePos, Blocks.COBBLE_LIMESTONE);
        }

        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    private static boolean hardenWaterWithAcid(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            // Same choice as meeting lava, but acid gives the plain (non-cobbled) gloomstone and
            // limestone.
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.OBSIDIAN : Blocks.GLOOMSTONE);
        } else {
            world.setBlockTypeNotify(tilePos, Blocks.LIMESTONE);
        }

        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    private static boolean hardenLavaWithWater(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            // In the nether, data 0 becomes magma and any other value becomes cobbled netherrack.
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.MAGMA : Blocks.COBBLE_NETHERRACK);
        } else {
            // The overworld ladder works like this: 0 gives obsidian, 1 or 2 gives granite and 3
            // or 4 gives stone. Anything from 5 to 15 gives basalt. For example, data 3 fails the
            // first two tests, passes "<= 4" and becomes cobbled stone.
            if (data == 0) {
                world.setBlockTypeNotify(tilePos, Blocks.OBSIDIAN);
            } else if (data <= 2) {
                world.setBlockTypeNotify(tilePos, Blocks.COBBLE_GRANITE);
            } else if (data <= 4) {
                world.setBlockTypeNotify(tilePos, Blocks.COBBLE_STONE);
            } else {
                world.setBlockTypeNotify(tilePos, Blocks.COBBLE_BASALT);
            }
        }

        // The fizz runs only after the new block has been set, on every branch.
        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    private static boolean hardenLavaWithAcid(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            // Same ladder as the water case, but acid gives the non-cobbled variants.
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.MAGMA : Blocks.NETHERRACK);
        } else {
            if (data == 0) {
                world.setBlockTypeNotify(tilePos, Blocks.OBSIDIAN);
            } else if (data <= 2) {
                world.setBlockTypeNotify(tilePos, Blocks.GRANITE);
            } else if (data <= 4) {
                world.setBlockTypeNotify(tilePos, Blocks.STONE);
            } else {
                world.setBlockTypeNotify(tilePos, Blocks.BASALT);
            }
        }

        BlockLogicFluid.fizz(world, tilePos);
        return true;
    }

    /**
     * This method and hardenAcidWithWater do the same thing, so for acid the result does not
     * depend on which fluid it met.
     */
    private static boolean hardenAcidWithLava(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.BRIMTHAW : Blocks.BRIMSTONE);
            // Nether acid uses fizzAcidNether instead of BlockLogicFluid.fizz.
            fizzAcidNether(world, tilePos);
        } else {
            // The helper sets the block and also runs the fizz.
            hardenAcidOverworld(world, tilePos, data);
        }
        return true;
    }

    private static boolean hardenAcidWithWater(@NotNull World world, @NotNull TilePosc tilePos) {
        int data = world.getBlockData(tilePos) & 0xF;
        if (world.getWorldType().hasTag(WorldTypeTags.NETHER)) {
            world.setBlockTypeNotify(tilePos, data == 0 ? Blocks.BRIMTHAW : Blocks.BRIMSTONE);
            fizzAcidNether(world, tilePos);
        } else {
            hardenAcidOverworld(world, tilePos, data);
        }
        return true;
    }

    /**
     * Data 0 gives sulfur. Values 1 to 15 follow the same granite, stone and basalt ladder as lava
     * meeting acid.
     */
    private static void hardenAcidOverworld(@NotNull World world, @NotNull TilePosc tilePos, int data) {
        if (data == 0) {
            world.setBlockTypeNotify(tilePos, Blocks.SULFUR);
        } else if (data <= 2) {
            world.setBlockTypeNotify(tilePos, Blocks.GRANITE);
        } else if (data <= 4) {
            world.setBlockTypeNotify(tilePos, Blocks.STONE);
        } else {
            world.setBlockTypeNotify(tilePos, Blocks.BASALT);
        }

        BlockLogicFluid.fizz(world, tilePos);
    }

    private static void fizzAcidNether(@NotNull World world, @NotNull TilePosc tilePos) {
        //Special case for acid hardening in the nether because it makes some cool smoke.
        world.playSoundEffect(null, SoundCategory.WORLD_SOUNDS, tilePos.x() + 0.5F, tilePos.y() + 0.5F, tilePos.z() + 0.5F, "random.fizz", 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
        // Eight large smoke particles start at random x and z inside the tile, just above its top
        // face (y + 1.01), with no initial velocity.
        for (int i = 0; i < 8; i++) {
            world.spawnParticle("largesmoke", tilePos.x() + Math.random(), tilePos.y() + 1.01, tilePos.z() + Math.random(), 0.0, 0.0, 0.0, 0, false);
        }
    }
}
