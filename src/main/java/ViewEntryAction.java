public class ViewEntryAction implements Action
{
  public final DrinkMenu owner;

  public ViewEntryAction(DrinkMenu owner)
  {
    this.owner = owner;
  }

    /**
     * Mode 0 opens the selected drink read-only, titled with its name. The row must map to a
     * stored drink in use and below drinkCount.
     */
    public final void onSelect() {
        int drinkIndex = owner.indexMap[owner.getSelectedIndex()];
        if (owner.visibleCount > 0 && Application.drinkStore.slots[drinkIndex].getIndex() >=
                0 && drinkIndex < owner.drinkCount) {
            System.gc();
            RecipeEditScreen screen = new RecipeEditScreen(Application.drinkStore.slots[drinkIndex].getName(), drinkIndex, RecipeEditScreen.MODE_VIEW, owner.app, true);
            ScreenStack.push(screen);
            screen = null;
        }
        System.gc();
    }
}
