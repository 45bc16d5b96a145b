/**
 * Handles CHANGE on a RecipeEditScreen in edit or add mode, and does nothing in view modes. Row 0
 * opens a name editor, row 2 an instructions editor and row 1 the ingredient menu, each pushed
 * over the recipe screen. Before each push the left soft key is switched to DONE, so on return the
 * user leaves by saving instead of cancelling.
 */
public class RecipeEditItemAction implements Action
{

	public final RecipeEditScreen recipeEditScreen;

	public RecipeEditItemAction(RecipeEditScreen recipeEditScreen)
	{
		this.recipeEditScreen = recipeEditScreen;
	}

	public final void onSelect()
	{
		if(recipeEditScreen.mode == RecipeEditScreen.MODE_EDIT_RECIPE || recipeEditScreen.mode == RecipeEditScreen.MODE_ADD_RECIPE)
		{
			if (recipeEditScreen.getSelectedIndex() == 0)
			{
				System.gc();
				recipeEditScreen.removeCommand(BaseCanvas.LEFT_SOFT_KEY);
				recipeEditScreen.addCommand(recipeEditScreen.doneCommand, BaseCanvas.LEFT_SOFT_KEY);
				// Field code 1 and the screen's mode go to the canvas; -1 fills the position where
				// ingredient screens pass an ingredient index, since a name belongs to no
				// ingredient.
				ScreenStack.push(new TextInputCanvas(
					"Edit name",
					UiUtil.smallFont,
					Application.drinkStore.slots[recipeEditScreen.getRecipeIndex(recipeEditScreen)].getName(),
					UiUtil.smallFont, 11, 7, 1,
					recipeEditScreen.getRecipeIndex(recipeEditScreen), -1, recipeEditScreen.mode));
			}
			else if (recipeEditScreen.getSelectedIndex() == 2)
			{
				System.gc();
				recipeEditScreen.removeCommand(BaseCanvas.LEFT_SOFT_KEY);
				recipeEditScreen.addCommand(recipeEditScreen.doneCommand, BaseCanvas.LEFT_SOFT_KEY);
				ScreenStack.push(new TextInputCanvas(
					"Edit instructions",
					UiUtil.smallFont,
					Application.drinkStore.slots[recipeEditScreen.getRecipeIndex(recipeEditScreen)].getInstructions(),
					UiUtil.smallFont, 200, 7, 0,
					recipeEditScreen.getRecipeIndex(recipeEditScreen), -1, recipeEditScreen.mode));
			}
			else if (recipeEditScreen.getSelectedIndex() == 1)
			{
				System.gc();
				recipeEditScreen.removeCommand(BaseCanvas.LEFT_SOFT_KEY);
				recipeEditScreen.addCommand(recipeEditScreen.doneCommand, BaseCanvas.LEFT_SOFT_KEY);
				// The third argument 0 selects the three-argument IngredientMenu constructor,
				// unlike the two-argument call made from view modes.
				ScreenStack.push(new IngredientMenu("Ingredients", recipeEditScreen.getRecipeIndex(recipeEditScreen), 0));
			}

		}
	}
}
