/**
 * Opens a TextInputCanvas for the field chosen on an IngredientEditScreen (name, quantity or
 * measure), seeded with that ingredient's current value from Application.drinkStore. Each choice
 * replaces the edit screen on the stack rather than pushing over it, and passes the recipe and
 * ingredient indices plus a field code of 2, 3 or 4.
 */
public class IngredientEditAction implements Action
{

	public final IngredientEditScreen ingredientEditScreen;

	public IngredientEditAction(IngredientEditScreen ingredientEditScreen)
	{
		this.ingredientEditScreen = ingredientEditScreen;
	}

	public final void onSelect()
	{
		// IngredientEditScreen builds exactly rows 0 to 2, so any other index falls through and
		// does nothing.
		int i = ingredientEditScreen.getSelectedIndex();
		if(i == 0) {
			System.gc();

			ScreenStack.replace(new TextInputCanvas(
					"Ingredient Name",
					UiUtil.smallFont,
					Application.drinkStore.slots[ingredientEditScreen.recipeIndex].getIngredient(ingredientEditScreen.ingredientIndex),
					UiUtil.smallFont, 11, 7, 2, ingredientEditScreen.recipeIndex,
					ingredientEditScreen.ingredientIndex, -1));
			}
		else if(i == 1) {
			System.gc();

			ScreenStack.replace(new TextInputCanvas(
					"Quantity",
					UiUtil.smallFont,
					Application.drinkStore.slots[ingredientEditScreen.recipeIndex].getAmount(ingredientEditScreen.ingredientIndex),
					UiUtil.smallFont, 5, 4, 3, ingredientEditScreen.recipeIndex,
					ingredientEditScreen.ingredientIndex, -1));
			}
		else if(i == 2) {
			System.gc();

			ScreenStack.replace(new TextInputCanvas(
					"Measure",
					UiUtil.smallFont,
					Application.drinkStore.slots[ingredientEditScreen.recipeIndex].getUnit(ingredientEditScreen.ingredientIndex),
					UiUtil.smallFont, 5, 7, 4, ingredientEditScreen.recipeIndex,
					ingredientEditScreen.ingredientIndex, -1));
			}
	}
}
