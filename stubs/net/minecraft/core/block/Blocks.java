// Stand-in for the game engine: the block registry; creates the project's block logics under the names the code uses.
package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.block.entity.TileEntityMeshGold;
import net.minecraft.core.block.entity.TileEntityStatue;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.piston.BlockLogicPistonBase;
import net.minecraft.core.block.piston.BlockLogicPistonHead;
import net.minecraft.core.block.piston.BlockLogicPistonMoving;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

public final class Blocks {
	private static final List<Block<?>> BLOCKS = new ArrayList<>();

	public static final Block<BlockLogic> AIR = plain("air", Materials.AIR).withTags(BlockTags.PLACE_OVERWRITES);
	public static final Block<BlockLogic> STONE = plain("stone", Materials.STONE);
	/**
	 * Dirt, sand, glass, mud, sponge and most other plain blocks here take Materials.STONE. That
	 * sets their isSolidRender through plain and anything else read from the material. In the game
	 * these blocks have their own materials, such as dirt's ground material and glass's.
	 */
	public static final Block<BlockLogic> DIRT = plain("dirt", Materials.STONE);
	public static final Block<BlockLogic> BEDROCK = plain("bedrock", Materials.STONE);
	public static final Block<BlockLogic> GRASS = plain("grass", Materials.GRASS).withTags(BlockTags.GROWS_SUGAR_CANE);
	public static final Block<BlockLogic> SAND = plain("sand", Materials.STONE).withTags(BlockTags.GROWS_SUGAR_CANE);
	/**
	 * Still water is a plain block here, without the fluid logic that flowing water and both lava
	 * blocks get. In the game still water is a fluid block too.
	 */
	public static final Block<BlockLogic> FLUID_WATER_STILL = plain("fluid.water.still", Materials.WATER).withTags(BlockTags.IS_WATER);
	public static final Block<BlockLogicFluidFlowing> FLUID_WATER_FLOWING = Blocks.<BlockLogicFluidFlowing>register("fluid.water.flowing", b -> new BlockLogicFluidFlowing(b, Materials.WATER, new FluidWater())).withTags(BlockTags.IS_WATER);
	public static final Block<BlockLogicSugarcane> SUGARCANE = register("sugarcane", BlockLogicSugarcane::new).withTags(BlockTags.BROKEN_BY_FLUIDS);
	public static final Block<BlockLogicFluid> FLUID_LAVA_STILL = Blocks.<BlockLogicFluid>register("fluid.lava.still", b -> new BlockLogicFluid(b, Materials.LAVA, new FluidLava())).withTags(BlockTags.IS_LAVA);
	public static final Block<BlockLogicFluidFlowing> FLUID_LAVA_FLOWING = Blocks.<BlockLogicFluidFlowing>register("fluid.lava.flowing", b -> new BlockLogicFluidFlowing(b, Materials.LAVA, new FluidLava())).withTags(BlockTags.IS_LAVA);
	public static final Block<BlockLogic> FLUID_ACID_STILL = plain("fluid.acid.still", Materials.ACID).withTags(BlockTags.IS_ACID);
	public static final Block<BlockLogic> FLUID_ACID_FLOWING = plain("fluid.acid.flowing", Materials.ACID).withTags(BlockTags.IS_ACID);
	public static final Block<BlockLogic> OBSIDIAN = plain("obsidian", Materials.STONE);
	public static final Block<BlockLogicFire> FIRE = register("fire", BlockLogicFire::new).withTags(BlockTags.PLACE_OVERWRITES);
	public static final Block<BlockLogic> BLOCK_SUGARCANE = plain("block.sugarcane", Materials.PLANT);
	public static final Block<BlockLogic> BLOCK_SUGARCANE_BAKED = plain("block.sugarcane.baked", Materials.PLANT);
	public static final Block<BlockLogic> CACTUS = plain("cactus", Materials.PLANT);
	public static final Block<BlockLogic> MUD = plain("mud", Materials.STONE);
	public static final Block<BlockLogic> MUD_BAKED = plain("mud.baked", Materials.STONE);
	public static final Block<BlockLogic> GLASS = plain("glass", Materials.STONE);
	public static final Block<BlockLogic> SPONGE_WET = plain("sponge.wet", Materials.STONE);
	public static final Block<BlockLogic> SPONGE_DRY = plain("sponge.dry", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_STONE = plain("cobble.stone", Materials.STONE);
	public static final Block<BlockLogic> BASALT = plain("basalt", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_BASALT = plain("cobble.basalt", Materials.STONE);
	public static final Block<BlockLogic> GRANITE = plain("granite", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_GRANITE = plain("cobble.granite", Materials.STONE);
	public static final Block<BlockLogic> LIMESTONE = plain("limestone", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_LIMESTONE = plain("cobble.limestone", Materials.STONE);
	public static final Block<BlockLogic> PERMAFROST = plain("permafrost", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_PERMAFROST = plain("cobble.permafrost", Materials.STONE);
	public static final Block<BlockLogic> NETHERRACK = plain("netherrack", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_NETHERRACK = plain("cobble.netherrack", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_NETHERRACK_CRYSTALLINE = plain("cobble.netherrack.crystalline", Materials.STONE);
	public static final Block<BlockLogic> GLOOMSTONE = plain("gloomstone", Materials.STONE);
	public static final Block<BlockLogic> COBBLE_GLOOMSTONE = plain("cobble.gloomstone", Materials.STONE);
	public static final Block<BlockLogic> GLOWSTONE = plain("glowstone", Materials.STONE);
	public static final Block<BlockLogic> SOULSAND = plain("soulsand", Materials.STONE);
	public static final Block<BlockLogic> SULFUR = plain("sulfur", Materials.STONE);
	public static final Block<BlockLogic> BRIMSAND = plain("brimsand", Materials.STONE);
	public static final Block<BlockLogic> BRIMSTONE = plain("brimstone", Materials.STONE);
	public static final Block<BlockLogic> BRIMTHAW = plain("brimthaw", Materials.STONE);
	public static final Block<BlockLogic> BLOCK_ASH = plain("block.ash", Materials.STONE);
	public static final Block<BlockLogic> SLATE = plain("slate", Materials.STONE);
	public static final Block<BlockLogic> MARBLE = plain("marble", Materials.STONE);
	public static final Block<BlockLogic> MAGMA = plain("magma", Materials.STONE);
	public static final Block<BlockLogic> LOG_SCORCHED = plain("log.scorched", Materials.STONE);
	public static final Block<BlockLogicOreCoal> ORE_COAL_STONE = register("ore.coal.stone", b -> new BlockLogicOreCoal(b, STONE));
	public static final Block<BlockLogicOreCoal> ORE_COAL_BASALT = register("ore.coal.basalt", b -> new BlockLogicOreCoal(b, BASALT));
	public static final Block<BlockLogicOreIron> ORE_IRON_STONE = register("ore.iron.stone", b -> new BlockLogicOreIron(b, STONE));
	public static final Block<BlockLogicOreIron> ORE_IRON_BASALT = register("ore.iron.basalt", b -> new BlockLogicOreIron(b, BASALT));
	public static final Block<BlockLogicOreGold> ORE_GOLD_STONE = register("ore.gold.stone", b -> new BlockLogicOreGold(b, STONE));
	public static final Block<BlockLogicOreLapis> ORE_LAPIS_STONE = register("ore.lapis.stone", b -> new BlockLogicOreLapis(b, STONE));
	public static final Block<BlockLogicOreRedstone> ORE_REDSTONE_STONE = register("ore.redstone.stone", b -> new BlockLogicOreRedstone(b, STONE));
	public static final Block<BlockLogicOreDiamond> ORE_DIAMOND_STONE = register("ore.diamond.stone", b -> new BlockLogicOreDiamond(b, STONE));
	public static final Block<BlockLogicOreNetherCoal> ORE_NETHERCOAL_NETHERRACK = register("ore.nethercoal.netherrack", b -> new BlockLogicOreNetherCoal(b, NETHERRACK));
	public static final Block<BlockLogicLayerBase> LAYER_ASH = register("layer.ash", b -> new BlockLogicLayerBase(b, BLOCK_ASH, Materials.STONE) {});
	public static final Block<BlockLogicEmber> EMBER = register("ember", b -> new BlockLogicEmber(b, Materials.STONE));
	public static final Block<BlockLogicThermalVent> THERMAL_VENT = register("thermal.vent", BlockLogicThermalVent::new);
	public static final Block<BlockLogicGrowthRubyglass> GROWTH_RUBYGLASS = register("growth.rubyglass", b -> new BlockLogicGrowthRubyglass(b, Materials.STONE));
	public static final Block<BlockLogicJukebox> JUKEBOX = register("jukebox", BlockLogicJukebox::new);
	public static final Block<BlockLogicBed> BED = register("bed", BlockLogicBed::new);
	public static final Block<BlockLogicRotatable> PUMPKIN = register("pumpkin", b -> new BlockLogicRotatable(b, Materials.PLANT) {});
	public static final Block<BlockLogicBasket> BASKET = register("basket", b -> new BlockLogicBasket(b, Materials.WOOD) {});
	public static final Block<BlockLogicLamp> LAMP_IDLE = register("lamp.idle", b -> new BlockLogicLamp(b, false, false));
	public static final Block<BlockLogicLamp> LAMP_ACTIVE = register("lamp.active", b -> new BlockLogicLamp(b, true, false));
	public static final Block<BlockLogicLamp> LAMP_INVERTED_IDLE = register("lamp.inverted.idle", b -> new BlockLogicLamp(b, false, true));
	public static final Block<BlockLogicLamp> LAMP_INVERTED_ACTIVE = register("lamp.inverted.active", b -> new BlockLogicLamp(b, true, true));
	public static final Block<BlockLogicMatcher> MATCHER = register("matcher", b -> new BlockLogicMatcher(b, false));
	public static final Block<BlockLogicMatcher> MATCHER_ACTIVE = register("matcher.active", b -> new BlockLogicMatcher(b, true));
	public static final Block<BlockLogicPistonBase> PISTON_BASE = register("piston.base", b -> new BlockLogicPistonBase(b, 0));
	public static final Block<BlockLogicPistonBase> PISTON_BASE_STICKY = register("piston.base.sticky", b -> new BlockLogicPistonBase(b, 1));
	public static final Block<BlockLogicPistonHead> PISTON_HEAD = register("piston.head", b -> new BlockLogicPistonHead(b, 0.25, 0.25));
	public static final Block<BlockLogicPistonHead> PISTON_HEAD_STICKY = register("piston.head.sticky", b -> new BlockLogicPistonHead(b, 0.25, 0.25));
	public static final Block<BlockLogicPistonMoving> PISTON_MOVING = register("piston.moving", BlockLogicPistonMoving::new);
	/** A block of redstone: a signal source on every side. */
	public static final Block<BlockLogic> BLOCK_REDSTONE = register("block.redstone", b -> new BlockLogic(b, Materials.STONE) {
		@Override
		public boolean isSignalSource() { return true; }
		@Override
		public boolean isEmittingSignal(WorldSource source, TilePosc tilePos, Side side) { return true; }
	});
	public static final Block<BlockLogicRotatable> PUMPKIN_CARVED_IDLE = register("pumpkin.carved.idle", b -> new BlockLogicRotatable(b, Materials.PLANT) {});
	public static final Block<BlockLogicRotatable> PUMPKIN_REDSTONE = register("pumpkin.redstone", b -> new BlockLogicRotatable(b, Materials.PLANT) {});
	public static final Block<BlockLogicWireRedstone> WIRE_REDSTONE = register("wire.redstone", b -> new BlockLogicWireRedstone(b, Materials.PLANT));
	public static final Block<BlockLogic> STATUE = plain("statue", Materials.STONE).withEntity(TileEntityStatue::new);
	public static final Block<BlockLogic> MESH_GOLD = plain("mesh.gold", Materials.STONE).withEntity(TileEntityMeshGold::new);

	private static Block<BlockLogic> plain(String key, Material material) {
		return register(key, b -> new BlockLogic(b, material) {
			@Override
			public boolean isSolidRender() { return material.isSolid(); }
		});
	}

	public static <T extends BlockLogic> Block<T> register(String key, Function<Block<T>, T> logic) {
		// Ids follow registration order here: air is 0, stone 1 and dirt 2 because it is
		// registered third. In the game each block's numeric id is given explicitly where it is
		// declared, so ids here need not match the game's.
		Block<T> block = new Block<>(key, BLOCKS.size(), logic);
		BLOCKS.add(block);
		return block;
	}

	/** Every block by id, filled once the registry has been built. */
	public static final Block<?>[] blocksList = BLOCKS.toArray(new Block<?>[0]);

	public static Block<?> getBlock(int id) {
		return id >= 0 && id < BLOCKS.size() ? BLOCKS.get(id) : null;
	}

	private Blocks() {}
}
