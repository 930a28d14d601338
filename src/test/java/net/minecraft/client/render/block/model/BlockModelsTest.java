/*
 * Checks the block models. It covers which model class the dispatcher returns for each block and
 * the texture that a breaking particle takes. It checks the vertices a lone lava source emits, how
 * redstone wire chooses its texture and colour from its neighbours and power, how layer models
 * cull their sides against neighbouring layers, and how piston and rubyglass-growth models pick a
 * sub-model from block data. Each test builds a seed-1 start world with a stone floor and draws
 * into a TessellatorGeneral, whose recorded vertices give counts, positions, icon coordinates and
 * colours.
 */
package net.minecraft.client.render.block.model;

import java.util.List;

import net.minecraft.client.Start;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLayer;
import net.minecraft.client.render.block.model.generic.BlockModelGenericPiston;
import net.minecraft.client.render.block.model.generic.BlockModelGenericRubyglassGrowth;
import net.minecraft.client.render.particle.ParticleBlockBreaking;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;
import org.useless.dragonfly.data.block.BlockModelData;

import static org.junit.jupiter.api.Assertions.*;

class BlockModelsTest {
	/**
	 * Every test places its block here, one tile above the stone floor.
	 */
	private static final TilePos POS = new TilePos(10, 70, 0);

	/**
	 * Lays a 5x5 stone floor at y 69, spanning x 8..12 and z -2..2, so POS and its four level
	 * neighbours all stand on stone.
	 */
	private static World floor() {
		World world = Start.createWorld(1);
		for (int x = 8; x <= 12; x++) for (int z = -2; z <= 2; z++) world.setBlockType(new TilePos(x, 69, z), Blocks.STONE);
		return world;
	}

	@Test
	void theDispatcherGivesTheProjectsModelsAndBreakingParticlesTakeTheirTexture() {
		// The dispatcher is a singleton that maps each block to its model instance.
		BlockModelDispatcher dispatcher = BlockModelDispatcher.getInstance();
		assertInstanceOf(BlockModelFluid.class, dispatcher.getDispatch(Blocks.FLUID_LAVA_STILL));
		assertInstanceOf(BlockModelWireRedstone.class, dispatcher.getDispatch(Blocks.WIRE_REDSTONE));
		assertInstanceOf(BlockModelGenericLayer.class, dispatcher.getDispatch(Blocks.LAYER_ASH));
		assertInstanceOf(BlockModelGenericPiston.class, dispatcher.getDispatch(Blocks.PISTON_BASE));
		BlockModelGenericRubyglassGrowth<?> growth = (BlockModelGenericRubyglassGrowth<?>) dispatcher.getDispatch(Blocks.GROWTH_RUBYGLASS);
		// A breaking particle for rubyglass growth on the top side must take the same texture
		// object as the bud model's top particle texture.
		ParticleBlockBreaking particle = new ParticleBlockBreaking(floor(), 10, 70, 0, 0, 0, 0, Blocks.GROWTH_RUBYGLASS, Side.TOP, 0);
		assertSame(growth.budModel.getParticleTexture(Side.TOP, 0), particle.tex);
	}

	@Test
	void aLoneFluidSourceDrawsItsSurfaceAndFourSidesButNotItsFloor() {
		World world = floor();
		world.setBlockTypeRaw(POS, Blocks.FLUID_LAVA_FLOWING);
		TessellatorGeneral tessellator = new TessellatorGeneral();
		// render returns true once it has drawn something.
		assertTrue(new BlockModelFluid<>(Blocks.FLUID_LAVA_FLOWING, "minecraft:block/fluid/lava/still", "minecraft:block/fluid/lava/flowing").render(tessellator, world, POS));
		List<TessellatorGeneral.Vertex> v = tessellator.vertices;
		// A surface quad of 4 vertices plus four side quads of 4 vertices gives 20; no floor quad
		// is drawn, because stone lies below.
		assertEquals(4 + 4 * 4, v.size());
		// The first corner is expected at 70 + 80 / 9 / 13, about 70.684.
		assertEquals(70 + 80 / 9.0 / 13, v.get(0).y(), 1e-5, "a corner shared with three open tiles sits low");
		assertEquals(TextureRegistry.getTexture("minecraft:block/fluid/lava/still").getIconUMin(), v.get(0).u(), 1e-9, "still fluid shows the still icon on top");
		// The second side quad faces south and lies 0.0001 inside the tile's south edge at all four corners.
		for (int i = 8; i < 12; i++) assertEquals(1 - 0.0001F, v.get(i).z(), 1e-6);

		// With stone to the east, the slope angle must no longer be -1000.0.
		world.setBlockTypeRaw(new TilePos(11, 70, 0), Blocks.STONE);
		assertNotEquals(-1000.0, Blocks.FLUID_LAVA_FLOWING.getLogic().getSlopeAngle(world, POS), "blocked to the east, it runs west");
	}

	@Test
	void redstoneWireTakesItsShapeFromNeighboursAndItsColourFromPower() {
		World world = floor();
		// Wire with data 15 must take its colour from entry 15 of the redstone colour table.
		world.setBlockTypeDataRaw(POS, Blocks.WIRE_REDSTONE, 15);
		BlockModelWireRedstone<?> model = new BlockModelWireRedstone<>(Blocks.WIRE_REDSTONE);
		TessellatorGeneral lone = new TessellatorGeneral();
		model.render(lone, world, POS);
		// A wire with no neighbours draws 8 vertices, the first of them with the cross icon's
		// maximum u.
		assertEquals(8, lone.vertices.size());
		assertEquals(TextureRegistry.getTexture("minecraft:block/wire_redstone_cross").getIconUMax(), lone.vertices.get(0).u(), 1e-9);
		// The red channel sits in bits 16 to 23 of the packed colour and may differ by 1.
		assertEquals(Colors.allRedstoneColors[15].getRed(), lone.vertices.get(0).color() >> 16 & 255, 1);

		// A wire to the west at the same height and one up to the east give 16 vertices and the
		// straight icon.
		world.setBlockTypeRaw(new TilePos(9, 70, 0), Blocks.WIRE_REDSTONE);
		world.setBlockTypeRaw(new TilePos(11, 71, 0), Blocks.WIRE_REDSTONE);
		TessellatorGeneral line = new TessellatorGeneral();
		model.render(line, world, POS);
		assertEquals(16, line.vertices.size(), "a straight run and a climb up the east side");
		assertEquals(TextureRegistry.getTexture("minecraft:block/wire_redstone_straight").getIconUMax(), line.vertices.get(0).u(), 1e-9);
	}

	@Test
	void layerPistonAndRubyglassModelsPickTheirModelFromTheData() {
		World world = floor();
		BlockModelGenericLayer<?> layer = new BlockModelGenericLayer<>(Blocks.LAYER_ASH, "minecraft:block/ash/layer");
		// Data 13 must select the model keyed "minecraft:block/ash/layer/5".
		assertEquals("minecraft:block/ash/layer/5", layer.getModelFromData(13).key);
		world.setBlockTypeDataRaw(POS, Blocks.LAYER_ASH, 2);
		world.setBlockTypeDataRaw(new TilePos(11, 70, 0), Blocks.LAYER_ASH, 5);
		world.setBlockTypeDataRaw(new TilePos(9, 70, 0), Blocks.LAYER_ASH, 1);
		// With data 2 at POS, 5 to the east and 1 to the west, the east side is culled and the
		// west side shows; the bottom is culled and the top is not.
		assertTrue(layer.cullSide(world, POS, Direction.EAST));
		assertFalse(layer.cullSide(world, POS, Direction.WEST), "beside a lower layer the side shows");
		assertTrue(layer.cullSide(world, POS, Direction.DOWN));
		assertFalse(layer.cullSide(world, POS, Direction.UP));

		BlockModelGenericPiston<?> piston = new BlockModelGenericPiston<>(Blocks.PISTON_BASE, new BlockModelData("minecraft:block/piston/base"), new BlockModelData("minecraft:block/piston/extended"));
		// Setting the IS_EXTENDED flag on the UP direction id selects the extended model, and the
		// bare direction id does not.
		assertSame(piston.extended, piston.getModelFromData(PistonCommon.IS_EXTENDED.set(Direction.UP.id, 1)));
		assertNotSame(piston.extended, piston.getModelFromData(Direction.UP.id));
		world.setBlockTypeDataRaw(POS, Blocks.PISTON_BASE, Direction.EAST.id);
		TessellatorGeneral headless = new TessellatorGeneral();
		// Facing east, the headless base draws 24 vertices.
		assertTrue(piston.renderHeadless(headless, world, POS));
		assertEquals(24, headless.vertices.size());
		world.setBlockTypeDataRaw(POS, Blocks.PISTON_BASE, 7);
		// With data 7, renderHeadless draws nothing and returns false.
		assertFalse(piston.renderHeadless(new TessellatorGeneral(), world, POS));

		BlockModelGenericRubyglassGrowth<?> growth = new BlockModelGenericRubyglassGrowth<>(Blocks.GROWTH_RUBYGLASS);
		// With this data the growth renders, and its first vertex uses the top icon's minimum u.
		world.setBlockTypeDataRaw(POS, Blocks.GROWTH_RUBYGLASS, 0b10011);
		TessellatorGeneral top = new TessellatorGeneral();
		assertTrue(growth.render(top, world, POS));
		assertEquals(TextureRegistry.getTexture("minecraft:block/rubyglass/growth/top").getIconUMin(), top.vertices.get(0).u(), 1e-9);
		// renderNoCulling returns false for the same data.
		assertFalse(growth.renderNoCulling(new TessellatorGeneral(), world, POS));
		assertSame(growth.budModel.getParticleTexture(Side.TOP, 0), growth.getParticleTexture(Side.TOP, 0));
	}
}
