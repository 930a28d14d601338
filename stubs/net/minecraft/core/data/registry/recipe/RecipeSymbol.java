// Stand-in for the game engine: one input of a recipe, either an item stack or a named group of items.
package net.minecraft.core.data.registry.recipe;

import net.minecraft.core.item.ItemStack;

public record RecipeSymbol(ItemStack stack, String group) {
	public RecipeSymbol(ItemStack stack) { this(stack, null); }
	public RecipeSymbol(String group) { this(null, group); }
}
