/*
 * Tests that SmeltingGenerator.generate fills RecipeBuilder.REGISTRY with furnace and blast
 * furnace recipes, looked up by keys of the form machine/namespace:input_to_output. The static
 * registry is shared, so it is cleared first and every lookup sees only this run's entries.
 */
package net.minecraft.datagen;

import java.util.List;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.item.Items;
import net.minecraft.datagen.recipeBuilders.RecipeBuilder;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SmeltingGeneratorTest {
	@Test
	void registersFurnaceAndBlastRecipes() {
		RecipeBuilder.REGISTRY.clear();
		SmeltingGenerator.generate();
		RecipeBuilder.Recipe glass = RecipeBuilder.REGISTRY.get("furnace/minecraft:sand_to_glass");
		assertSame(Blocks.SAND.asItem(), glass.inputs().get(0).stack().getItem());
		assertSame(Blocks.GLASS.asItem(), glass.output().getItem());
		assertEquals(1, glass.output().stackSize);
		// A recipe shared by both machines is registered under both prefixes.
		assertNotNull(RecipeBuilder.REGISTRY.get("blast_furnace/minecraft:sand_to_glass"), "shared recipes are in both");
		// Cobblestone gives stone in the furnace and slate only in the blast furnace, so no
		// furnace key for slate exists.
		assertNull(RecipeBuilder.REGISTRY.get("furnace/minecraft:cobble_stone_to_slate"));
		assertSame(Blocks.STONE.asItem(), RecipeBuilder.REGISTRY.get("furnace/minecraft:cobble_stone_to_stone").output().getItem());
		assertSame(Blocks.SLATE.asItem(), RecipeBuilder.REGISTRY.get("blast_furnace/minecraft:cobble_stone_to_slate").output().getItem());

		// Stacks keep their metadata: the cactus green output carries 2, and the steel recipe's
		// second input carries 1.
		assertEquals(2, RecipeBuilder.REGISTRY.get("furnace/minecraft:cactus_to_cactus_green").output().getMetadata());
		List<RecipeSymbol> steel = RecipeBuilder.REGISTRY.get("blast_furnace/minecraft:iron_ingot_and_charcoal_to_crude_steel").inputs();
		assertEquals(2, steel.size(), "both inputs of one recipe");
		assertEquals(1, steel.get(1).stack().getMetadata());
		// An input can be an item group instead of a stack, and group() then gives the group's id.
		assertEquals("minecraft:logs", RecipeBuilder.REGISTRY.get("blast_furnace/minecraft:log_to_scorched_log").inputs().get(0).group());

		// A recipe built from a group puts the group's full id in the key, so the namespace
		// appears twice; the stone block is the first input and the ore group the second.
		RecipeBuilder.Recipe ore = RecipeBuilder.REGISTRY.get("blast_furnace/minecraft:minecraft:coal_ores_to_ore.coal.basalt");
		assertSame(Blocks.BASALT.asItem(), ore.inputs().get(0).stack().getItem());
		assertEquals("minecraft:coal_ores", ore.inputs().get(1).group());
		assertSame(Blocks.ORE_COAL_BASALT.asItem(), ore.output().getItem());
		assertNotNull(RecipeBuilder.REGISTRY.get("blast_furnace/minecraft:minecraft:nethercoal_ores_to_ore.nethercoal.netherrack"));
	}
}
