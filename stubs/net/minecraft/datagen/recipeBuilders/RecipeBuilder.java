// Stand-in for the game engine: builds furnace and blast-furnace recipes and records each one in the recipe
// registry under "kind/namespace:id".
package net.minecraft.datagen.recipeBuilders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.item.ItemStack;

public final class RecipeBuilder {
	public record Recipe(String kind, String key, List<RecipeSymbol> inputs, ItemStack output) {}

	public static final Map<String, Recipe> REGISTRY = new LinkedHashMap<>();

	public static Smelting Furnace(String namespace) { return new Smelting("furnace", namespace); }
	public static Smelting BlastFurnace(String namespace) { return new Smelting("blast_furnace", namespace); }

	public static final class Smelting {
		private final String kind;
		private final String namespace;
		private final List<RecipeSymbol> inputs = new ArrayList<>();

		private Smelting(String kind, String namespace) {
			this.kind = kind;
			this.namespace = namespace;
		}

		public Smelting setInput(ItemStack... stacks) {
			for (ItemStack stack : stacks) inputs.add(new RecipeSymbol(stack));
			return this;
		}

		public Smelting setInput(String group) { return setInput(new RecipeSymbol(group)); }

		public Smelting setInput(RecipeSymbol... symbols) {
			inputs.addAll(List.of(symbols));
			return this;
		}

		public void create(String id, ItemStack output) {
			String key = namespace + ":" + id;
			REGISTRY.put(kind + "/" + key, new Recipe(kind, key, List.copyOf(inputs), output));
		}
	}

	private RecipeBuilder() {}
}
