/**
 * Pops the top screen, returning from the delete confirmation to the list.
 */
public class BackAction implements Action
{
  public BackAction(DrinkMenu menu)
  {
  }

  public final void onSelect() {
        ScreenStack.pop();
        System.gc();
    }
}
