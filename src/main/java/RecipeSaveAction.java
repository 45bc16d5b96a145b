/**
 * Handles DONE on a RecipeEditScreen. A recipe without a name is not saved and noNameAlert is
 * pushed instead. Otherwise the slot is written through Application.saveRecord, the slots are
 * re-sorted and the editor closes: in edit mode two stack entries are replaced by a fresh Edit
 * Drinks list, and in other modes the editor is simply popped.
 */
public class RecipeSaveAction implements Action
{

	public final RecipeEditScreen recipeEditScreen;

	public RecipeSaveAction(RecipeEditScreen recipeEditScreen)
	{
		this.recipeEditScreen = recipeEditScreen;
	}

	public final void onSelect()
	{
        if (Application.drinkStore.slots[recipeEditScreen.getRecipeIndex(recipeEditScreen)].getName() != null) {

            int recordId;

            // A slot whose index is negative is given its own slot number as index before saving.
            if (Application.drinkStore.slots[recipeEditScreen.getRecipeIndex(recipeEditScreen)].getIndex() < 0)
                Application.drinkStore.slots[recipeEditScreen.getRecipeIndex(recipeEditScreen)].setIndex(recipeEditScreen.getRecipeIndex(recipeEditScreen));

            // A negative record id makes saveRecord add a new record; otherwise the existing
            // record is overwritten.
            recordId = Application.drinkStore.slots[recipeEditScreen.getRecipeIndex(recipeEditScreen)].getRecordId();

            // The busy state is painted at once and the thread yields, so the indicator appears
            // before the blocking write.
            recipeEditScreen.setBusy(1);
            recipeEditScreen.repaint();
            recipeEditScreen.serviceRepaints();
            Thread.yield();

            boolean saved = true;
            try {
                // After a failed save the screen still closes and the store is still refreshed,
                // keeping the edit in memory; the out-of-space alert then says it is not saved.
                recipeEditScreen.app.saveRecord(recipeEditScreen.getRecipeIndex(recipeEditScreen), recordId);
            }
            catch(Exception e) {
       		System.out.println("NOT SAVE!!!");
                saved = false;
                }
            recipeEditScreen.setBusy(0);

	    RecipeEditScreen.releaseCommands(recipeEditScreen);

            Application.drinkStore.sortSlots();

            if (recipeEditScreen.mode == RecipeEditScreen.MODE_EDIT_RECIPE) {
	        System.gc();
	        ScreenStack.replaceTwo(new DrinkMenu("Edit Drinks", recipeEditScreen.app, 1));
            }
            else
                ScreenStack.pop();
            if (!saved)
                ScreenStack.push(Application.noSpaceAlert);
        }
        else
            ScreenStack.push(Application.noNameAlert);
	}
}
