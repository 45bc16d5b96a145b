/**
 * Leaves a RecipeEditScreen without saving: clears its command fields, then pops it to return to
 * the previous screen.
 */
public class RecipeCancelAction implements Action
{

	public final RecipeEditScreen recipeEditScreen;

	public RecipeCancelAction(RecipeEditScreen recipeEditScreen)
	{
		this.recipeEditScreen = recipeEditScreen;
	}

	public final void onSelect()
	{

		RecipeEditScreen.releaseCommands(recipeEditScreen);

                /* Go back to previous screen. */
		ScreenStack.pop();
	}
}
