public class RecipeViewAction implements Action
{

	public final RecipeEditScreen recipeEditScreen;

	public RecipeViewAction(RecipeEditScreen recipeEditScreen)
	{
		this.recipeEditScreen = recipeEditScreen;
	}

	public final void onSelect()
	{
		if(recipeEditScreen.mode == RecipeEditScreen.MODE_VIEW || recipeEditScreen.mode == RecipeEditScreen.MODE_SURPRISE)
		{
			// These modes use the two-row layout without the Name row, so row 0 is Ingredients and
			// row 1 is Mix Instruction.
			switch (recipeEditScreen.getSelectedIndex())
			{
				case (0):
					{
						System.gc();

                                                ScreenStack.push(new IngredientMenu("Ingredients", recipeEditScreen.getRecipeIndex(recipeEditScreen)));
		 			break;


					}

				case (1):
					{
					System.gc();

                                                // A negative recipe index falls back to
                                                // CocktailBook.template, and null instructions are
                                                // shown as empty text.
                                                String instrText = (recipeEditScreen.getRecipeIndex(recipeEditScreen) < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeEditScreen.getRecipeIndex(recipeEditScreen)]).getInstructions();
		                                // Each selection builds a new TextScreen, so the text
		                                // always reflects the slot's current instructions.
		                                TextScreen instrScreen = new TextScreen("Mix Instruction", UiUtil.smallFont, instrText != null ? instrText : "", UiUtil.smallFont, false);
		                                // Uses the application-wide back command set up in
		                                // Application.run.
		                                instrScreen.addCommand(Application.backCommand, BaseCanvas.LEFT_SOFT_KEY);
	                                        ScreenStack.push(instrScreen);
					  break;

					}
			}
		}

		else if(recipeEditScreen.mode == RecipeEditScreen.MODE_EDIT_RECIPE || recipeEditScreen.mode == RecipeEditScreen.MODE_ADD_RECIPE)
		{
			// In the three-row layout row 1 is Ingredients; rows 0 and 2 do nothing on this path.
			if (recipeEditScreen.getSelectedIndex() == 1)
			{
				System.gc();
				recipeEditScreen.removeCommand(BaseCanvas.LEFT_SOFT_KEY);
				// The left soft key becomes DONE before the ingredient menu opens, so on return
				// the recipe is left by saving.
				recipeEditScreen.addCommand(recipeEditScreen.doneCommand, BaseCanvas.LEFT_SOFT_KEY);
				ScreenStack.push(new IngredientMenu("Ingredients", recipeEditScreen.getRecipeIndex(recipeEditScreen), 0));
			}

		}

	}
}
