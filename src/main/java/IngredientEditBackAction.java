/**
 * Leaves an IngredientEditScreen by clearing its commands and replacing two stack entries with a
 * newly built IngredientMenu for the same recipe.
 */
public class IngredientEditBackAction implements Action {

	public final IngredientEditScreen ingredientEditScreen;

        public IngredientEditBackAction(IngredientEditScreen ingredientEditScreen) {
		this.ingredientEditScreen = ingredientEditScreen;
	}

	public final void onSelect() {
        IngredientEditScreen.releaseCommands(ingredientEditScreen);
		ScreenStack.replaceTwo(new IngredientMenu("Ingredients", ingredientEditScreen.recipeIndex, 0));

	}
}
