public class ExitEditAction implements Action
{
  public final DrinkMenu owner;

  public ExitEditAction(DrinkMenu owner)
  {
    this.owner = owner;
  }

    /**
     * Clears every button reference the menu holds, then leaves it by popping the stack.
     */
    public final void onSelect() {
        owner.deleteButton = null;
        owner.editButton = null;
        owner.backButton = null;
        owner.viewButton = null;
        owner.noButton = null;
        owner.yesButton = null;
        ScreenStack.pop();
        System.gc();
    }
}
