public class IngredientBackAction implements Action
{
  public final IngredientMenu menu;

  public IngredientBackAction(IngredientMenu menu)
  {
    this.menu = menu;
  }

    /**
     * Drops the menu's buttons and returns to the screen beneath it.
     */
    public final void onSelect() {
        IngredientMenu.releaseButtons(menu);
        ScreenStack.pop();
        System.gc();
    }
}
