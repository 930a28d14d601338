/*
 * Registers smelting recipes in the "minecraft" namespace, each through a new RecipeBuilder chain
 * whose inputs are item stacks, named groups such as "minecraft:logs", or a pair of the two.
 * generate() is the only entry point. sharedRecipe registers a conversion in both the furnace and
 * the blast furnace, while furnaceRecipe and blastRecipe register it in one machine only.
 * Ore-variant blast recipes are derived at the end from each ore logic class's variantMap. The
 * class keeps no fields, so calls depend on each other only through whatever RecipeBuilder itself
 * records.
 */
package net.minecraft.datagen;

import it.unimi.dsi.fastutil.ints.Int2IntArrayMap;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicOreCoal;
import net.minecraft.core.block.BlockLogicOreDiamond;
import net.minecraft.core.block.BlockLogicOreGold;
import net.minecraft.core.block.BlockLogicOreIron;
import net.minecraft.core.block.BlockLogicOreLapis;
import net.minecraft.core.block.BlockLogicOreNetherCoal;
import net.minecraft.core.block.BlockLogicOreRedstone;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.datagen.recipeBuilders.RecipeBuilder;

public class SmeltingGenerator {
	/**
	 * Recipes are registered in the order written. The same id can appear under both builders, as
	 * sharedRecipe does and as cobble_permafrost_to_permafrost does at 48 and 57.
	 */
	public static void generate() {
		sharedRecipe("block_sugarcane_to_block_sugarcane_baked", Blocks.BLOCK_SUGARCANE.getDefaultStack(), Blocks.BLOCK_SUGARCANE_BAKED.getDefaultStack());
		// The dye item's colour is chosen by metadata, so the green DyeColor's itemMeta selects
		// the green dye stack.
		sharedRecipe("cactus_to_cactus_green", Blocks.CACTUS.getDefaultStack(), new ItemStack(Items.DYE, 1, DyeColor.GREEN.itemMeta));
		sharedRecipe("clay_to_brick_clay", Items.CLAY.getDefaultStack(), Items.BRICK_CLAY.getDefaultStack());
		sharedRecipe("mud_to_baked_mud", Blocks.MUD.getDefaultStack(), Blocks.MUD_BAKED.getDefaultStack());
		sharedRecipe("logs_to_charcoal", "minecraft:logs", new ItemStack(Items.COAL, 1, 1));
		sharedRecipe("sand_to_glass", Blocks.SAND.getDefaultStack(), Blocks.GLASS.getDefaultStack());
		sharedRecipe("sponge_wet_to_sponge_dry", Blocks.SPONGE_WET.getDefaultStack(), Blocks.SPONGE_DRY.getDefaultStack());
		// These ore group names are passed to addOreConversions below, so renaming one means
		// changing both places.
		sharedRecipe("coal_ores_to_coal", "minecraft:coal_ores", Items.COAL.getDefaultStack());
		sharedRecipe("diamond_ores_to_diamond", "minecraft:diamond_ores", Items.DIAMOND.getDefaultStack());
		sharedRecipe("gold_ores_to_gold_ingot", "minecraft:gold_ores", Items.INGOT_GOLD.getDefaultStack());
		sharedRecipe("iron_ores_to_iron_ingot", "minecraft:iron_ores", Items.INGOT_IRON.getDefaultStack());
		sharedRecipe("lapis_ores_to_lapis_lazuli", "minecraft:lapis_ores", new ItemStack(Items.DYE, 1, DyeColor.BLUE.itemMeta));
		sharedRecipe("redstone_ores_to_redstone_dust", "minecraft:redstone_ores", Items.DUST_REDSTONE.getDefaultStack());
		sharedRecipe("nethercoal_ores_to_nethercoal", "minecraft:nethercoal_ores", Items.NETHERCOAL.getDefaultStack());
		sharedRecipe("raw_iron_to_iron_ingot", Items.ORE_RAW_IRON.getDefaultStack(), Items.INGOT_IRON.getDefaultStack());
		sharedRecipe("raw_gold_to_gold_ingot", Items.ORE_RAW_GOLD.getDefaultStack(), Items.INGOT_GOLD.getDefaultStack());
		// Food and cobble conversions are furnace-only, because the blast furnace gets its own
		// outputs for the same cobble inputs below.
		furnaceRecipe("dough_to_bread", Items.DOUGH.getDefaultStack(), Items.FOOD_BREAD.getDefaultStack());
		furnaceRecipe("fish_raw_to_fish_cooked", Items.FOOD_FISH_RAW.getDefaultStack(), Items.FOOD_FISH_COOKED.getDefaultStack());
		furnaceRecipe("porkchop_raw_to_porkchop_cooked", Items.FOOD_PORKCHOP_RAW.getDefaultStack(), Items.FOOD_PORKCHOP_COOKED.getDefaultStack());
		furnaceRecipe("venison_raw_to_venison_cooked", Items.FOOD_VENISON_RAW.getDefaultStack(), Items.FOOD_VENISON_COOKED.getDefaultStack());
		furnaceRecipe("cobble_stone_to_stone", Blocks.COBBLE_STONE.getDefaultStack(), Blocks.STONE.getDefaultStack());
		furnaceRecipe("cobble_basalt_to_basalt", Blocks.COBBLE_BASALT.getDefaultStack(), Blocks.BASALT.getDefaultStack());
		furnaceRecipe("cobble_granite_to_granite", Blocks.COBBLE_GRANITE.getDefaultStack(), Blocks.GRANITE.getDefaultStack());
		furnaceRecipe("cobble_limestone_to_limestone", Blocks.COBBLE_LIMESTONE.getDefaultStack(), Blocks.LIMESTONE.getDefaultStack());
		furnaceRecipe("cobble_netherrack_to_netherrack", Blocks.COBBLE_NETHERRACK.getDefaultStack(), Blocks.NETHERRACK.getDefaultStack());
		furnaceRecipe("cobble_permafrost_to_permafrost", Blocks.COBBLE_PERMAFROST.getDefaultStack(), Blocks.PERMAFROST.getDefaultStack());
		furnaceRecipe("cobble_gloomstone_to_gloomstone", Blocks.COBBLE_GLOOMSTONE.getDefaultStack(), Blocks.GLOOMSTONE.getDefaultStack());

		// The same cobble inputs as 43 to 48 give different outputs here, so the result depends on
		// which machine is used.
		blastRecipe("cobble_stone_to_slate", Blocks.COBBLE_STONE.getDefaultStack(), Blocks.SLATE.getDefaultStack());
		blastRecipe("cobble_basalt_to_olivine", Blocks.COBBLE_BASALT.getDefaultStack(), Items.OLIVINE.getDefaultStack());
		blastRecipe("cobble_granite_to_quartz", Blocks.COBBLE_GRANITE.getDefaultStack(), Items.QUARTZ.getDefaultStack());
		blastRecipe("cobble_limestone_to_marble", Blocks.COBBLE_LIMESTONE.getDefaultStack(), Blocks.MARBLE.getDefaultStack());
		blastRecipe("cobble_netherrack_to_magma", Blocks.COBBLE_NETHERRACK.getDefaultStack(), Blocks.MAGMA.getDefaultStack());
		blastRecipe("brimstone_to_brimthaw", Blocks.BRIMSTONE.getDefaultStack(), Blocks.BRIMTHAW.getDefaultStack());
		blastRecipe("cobble_permafrost_to_permafrost", Blocks.COBBLE_PERMAFROST.getDefaultStack(), Blocks.PERMAFROST.getDefaultStack());
		// Two-stack inputs. Plain coal at its default metadata and metadata-1 coal (59) need
		// separate recipes because stacks are matched as given.
		blastRecipe("iron_ingot_and_coal_to_crude_steel", Items.INGOT_IRON.getDefaultStack(), Items.COAL.getDefaultStack(), Items.INGOT_STEEL_CRUDE.getDefaultStack());
		blastRecipe("iron_ingot_and_charcoal_to_crude_steel", Items.INGOT_IRON.getDefaultStack(), new ItemStack(Items.COAL, 1, 1), Items.INGOT_STEEL_CRUDE.getDefaultStack());
		// With the group first and the stack second, this resolves to the overload at 117.
		blastRecipe("log_to_scorched_log", "minecraft:logs", Blocks.BLOCK_ASH.getDefaultStack(), Blocks.LOG_SCORCHED.getDefaultStack());

		// Expands one blast recipe per entry in each ore type's variant map, each taking that ore
		// group as its second input.
		addOreConversions(BlockLogicOreCoal.variantMap, "minecraft:coal_ores");
		addOreConversions(BlockLogicOreIron.variantMap, "minecraft:iron_ores");
		addOreConversions(BlockLogicOreGold.variantMap, "minecraft:gold_ores");
		addOreConversions(BlockLogicOreLapis.variantMap, "minecraft:lapis_ores");
		addOreConversions(BlockLogicOreRedstone.variantMap, "minecraft:redstone_ores");
		addOreConversions(BlockLogicOreDiamond.variantMap, "minecraft:diamond_ores");
		addOreConversions(BlockLogicOreNetherCoal.variantMap, "minecraft:nethercoal_ores");
	}

	// Blasting a parent block together with any ore of the group yields the mapped variant block
	private static void addOreConversions(Int2IntArrayMap variantMap, String oreGroup) {
		// Each key is a parent block id, and its value is the id of the variant block it becomes.
		for (int toParentId : variantMap.keySet()) {
			// Numeric ids are resolved to blocks so that their default stacks and keys can be
			// used.
			Block<?> toParent = Blocks.getBlock(toParentId);
			Block<?> toChild = Blocks.getBlock(variantMap.get(toParentId));

			// The id keeps the group's namespace prefix. For example, an entry under
			// "minecraft:iron_ores" whose variant key is K gives "minecraft:iron_ores_to_"
			// followed by K.
			blastRecipe(String.format("%s_to_%s", oreGroup, toChild.getKey()), toParent.getDefaultStack(), oreGroup, toChild.getDefaultStack());
		}
	}

	/**
	 * Takes a single exact-stack input.
	 */
	private static void furnaceRecipe(String id, ItemStack input, ItemStack output) {
		RecipeBuilder.Furnace("minecraft")
			.setInput(input)
			.create(id, output);
	}

	/**
	 * Takes a single group input. Only sharedRecipe calls it.
	 */
	private static void furnaceRecipe(String id, String inputGroup, ItemStack output) {
		RecipeBuilder.Furnace("minecraft")
			.setInput(inputGroup)
			.create(id, output);
	}

	private static void blastRecipe(String id, ItemStack input, ItemStack output) {
		RecipeBuilder.BlastFurnace("minecraft")
			.setInput(input)
			.create(id, output);
	}

	private static void blastRecipe(String id, String inputGroup, ItemStack output) {
		RecipeBuilder.BlastFurnace("minecraft")
			.setInput(inputGroup)
			.create(id, output);
	}

	/**
	 * Passes both stacks straight to setInput, unlike the mixed overloads below, which wrap their
	 * inputs in RecipeSymbol.
	 */
	private static void blastRecipe(String id, ItemStack inputA, ItemStack inputB, ItemStack output) {
		RecipeBuilder.BlastFurnace("minecraft")
			.setInput(inputA, inputB)
			.create(id, output);
	}

	/**
	 * A stack and a group can only be combined as RecipeSymbol values. The stack comes first here,
	 * which is the order addOreConversions relies on.
	 */
	private static void blastRecipe(String id, ItemStack inputA, String inputB, ItemStack output) {
		RecipeBuilder.BlastFurnace("minecraft")
			.setInput(new RecipeSymbol(inputA), new RecipeSymbol(inputB))
			.create(id, output);
	}

	/**
	 * This differs from 111 only in putting the group first. Symbol order follows argument order,
	 * so swapping the arguments changes which overload runs.
	 */
	private static void blastRecipe(String id, String inputGroup, ItemStack inputStack, ItemStack output) {
		RecipeBuilder.BlastFurnace("minecraft")
			.setInput(new RecipeSymbol(inputGroup), new RecipeSymbol(inputStack))
			.create(id, output);
	}

	/**
	 * Registers one id under both builders, so the conversion works in either machine.
	 */
	private static void sharedRecipe(String id, ItemStack input, ItemStack output) {
		furnaceRecipe(id, input, output);
		blastRecipe(id, input, output);
	}

	/**
	 * The group version of the above. It is used for logs and for every ore group.
	 */
	private static void sharedRecipe(String id, String inputGroup, ItemStack output) {
		furnaceRecipe(id, inputGroup, output);
		blastRecipe(id, inputGroup, output);
	}
}
