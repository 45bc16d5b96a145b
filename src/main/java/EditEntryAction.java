public class EditEntryAction implements Action
{
  public final DrinkMenu owner;

  public EditEntryAction(DrinkMenu owner)
  {
    this.owner = owner;
  }

    /**
     * An indexMap value of -10 marks the "[New Entry]" row. Other values index drinkStore. Entries
     * not in use or at or beyond drinkCount are ignored.
     */
    public final void onSelect() {
        int drinkIndex = owner.indexMap[owner.getSelectedIndex()];
        if (drinkIndex >= 0) {
            if (owner.visibleCount > 0 && Application.drinkStore.slots[
                    drinkIndex].getIndex() >= 0 && drinkIndex < owner.drinkCount) {
                System.gc();
                // Mode 1 opens the recipe screen for editing.
                RecipeEditScreen screen = new RecipeEditScreen("Edit Details", drinkIndex, RecipeEditScreen.MODE_EDIT_RECIPE, owner.app, true);
                ScreenStack.push(screen);
                screen = null;
            }
        } else if (drinkIndex == -10) {
            // the "[New Entry]" line
            RecipeEditScreen screen = new RecipeEditScreen("Edit Details", Application.drinkStore.findFreeSlot(), RecipeEditScreen.MODE_EDIT_RECIPE, owner.app, true);
            ScreenStack.push(screen);
            screen = null;
        }
        System.gc();
    }
}
