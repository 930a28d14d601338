/*
 * Supplies the client-side fog colour and ambient particles for the nether world type. getFogColor
 * uses the fog colorizer when it is enabled; otherwise it darkens a fixed red base by the biome
 * temperature at the sampled column. playerAnimationTick reads the biome at the player's tile,
 * then scatters a few random samples around the player and spawns particles at those that land in
 * air.
 */
package net.minecraft.client.render.worldtype;

import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public class WorldTypeFXNether extends WorldTypeFX {
    public WorldTypeFXNether(WorldType worldType) {
        super(worldType);
    }

    @Override
    @NotNull
    public Vector3fc getFogColor(@NotNull World world, double x, double y, double z, float celestialAngle, float partialTick) {
        // The colorizer path ignores temperature entirely and returns its colour unchanged.
        if (Colorizers.fog.isEnabled()) {
            int color = Colorizers.fog.getColor(world, new TilePos(x, y, z));
            // The packed int is read as 0xRRGGBB: bits 16-23 give red, 8-15 green and 0-7 blue,
            // each scaled from 0-255 to 0-1.
            float r = (color >> 16 & 255) / 255.0F;
            float g = (color >> 8 & 255) / 255.0F;
            float b = (color & 255) / 255.0F;
            return new Vector3f(r, g, b);
        } else {
            // The base colour has only a red component; green and blue stay zero in every branch.
            float r = 0.23529412F;
            float g = 0.0F;
            float b = 0.0F;

            double temp = world.getBiomeProvider().getTemperature(MathHelper.floor(x), MathHelper.floor(z));
            // Below 0.25 the fog is black, from 0.5 upward the base colour is kept, and between
            // them it ramps linearly.
            if (temp < 0.25) {
                r = 0.0F;
                g = 0.0F;
                b = 0.0F;
            } else if (temp < 0.5) {
                // Maps the 0.25-0.5 band onto a 0-1 factor, e.g. temp 0.375 gives (0.375 - 0.25) *
                // 4 = 0.5, halfway from black to the base colour.
                double toLerp = temp - 0.25;
                toLerp *= 4.0;
                r = MathHelper.lerp(0.0F, r, (float) toLerp);
                g = MathHelper.lerp(0.0F, g, (float) toLerp);
                b = MathHelper.lerp(0.0F, b, (float) toLerp);
            }

            return new Vector3f(r, g, b);
        }
    }

    @Override
    public void playerAnimationTick(@NotNull World world, @NotNull Player player) {
        TilePos tilePos = new TilePos(player);
        // The biome is read before the loops, because the loops reuse tilePos as scratch and
        // overwrite its coordinates.
        Biome localBiome = world.getBlockBiome(tilePos);

        if(localBiome == Biomes.NETHER_OLD_WORLD) {
            int radius = 12;

            for(int i = 0; i < 3; ++i) {
                // Each axis is drawn from [player - radius, player + radius), so samples fill a
                // cube 24 blocks wide around the player.
                double rx = (player.x - radius) + (world.rand.nextDouble() * radius * 2);
                double ry = (player.y - radius) + (world.rand.nextDouble() * radius * 2);
                double rz = (player.z - radius) + (world.rand.nextDouble() * radius * 2);

                // Samples inside solid blocks are dropped rather than retried, so fewer than three
                // particles may appear in a tick.
                if(world.getBlockType(tilePos.set(MathHelper.floor(rx), MathHelper.floor(ry), MathHelper.floor(rz))) == Blocks.AIR) {
                    world.spawnParticle("ashmote", rx, ry, rz, 0, 0, 0, 0, false);
                }
            }
        }

        if(localBiome == Biomes.NETHER_VOLCANIC_ISLANDS) {
            int radius = 24;
            double rx, ry, rz;

            // Flames are sampled in a wider cube (48 blocks across) and less often than the ash
            // motes below.
            for(int i = 0; i < 2; ++i) {
                rx = (player.x - radius) + (world.rand.nextDouble() * radius * 2);
                ry = (player.y - radius) + (world.rand.nextDouble() * radius * 2);
                rz = (player.z - radius) + (world.rand.nextDouble() * radius * 2);

                if(world.getBlockType(tilePos.set(MathHelper.floor(rx), MathHelper.floor(ry), MathHelper.floor(rz))) == Blocks.AIR) {
                    world.spawnParticle("flame", rx, ry, rz, 0, 0, 0, 0, false);
                }
            }

            // The radius is cut back to 12 so the ash motes in this biome use the same cube as in
            // the old-world biome.
            radius = 12;

            for(int i = 0; i < 3; ++i) {
                rx = (player.x - radius) + (world.rand.nextDouble() * radius * 2);
                ry = (player.y - radius) + (world.rand.nextDouble() * radius * 2);
                rz = (player.z - radius) + (world.rand.nextDouble() * radius * 2);

                if(world.getBlockType(tilePos.set(MathHelper.floor(rx), MathHelper.floor(ry), MathHelper.floor(rz))) == Blocks.AIR) {
                    world.spawnParticle("ashmote", rx, ry, rz, 0, 0, 0, 0, false);
                }
            }
        }
    }
}
