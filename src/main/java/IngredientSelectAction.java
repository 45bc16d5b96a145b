public class IngredientSelectAction implements Action
{
  public final IngredientMenu menu;

  public IngredientSelectAction(IngredientMenu menu)
  {
    this.menu = menu;
  }

    /**
     * The "[New Entry]" row opens the drink's first empty ingredient, any other row the
     * ingredient it maps to. The list stays beneath the details screen.
     */
    public final void onSelect() {
        int row = menu.getSelectedIndex();
        int slot = row == menu.newEntryIndex
                ? Application.drinkStore.slots[menu.recipeIndex].findEmptySlot()
                : menu.indexMap[row];
        ScreenStack.push(new IngredientEditScreen("Ingr. Details", menu.recipeIndex, slot));
        System.gc();
    }
}
