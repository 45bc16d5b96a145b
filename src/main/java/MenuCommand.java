/**
 * Selecting it pops the top screen; the Application argument is not kept.
 */
public class MenuCommand implements Action
{
  public MenuCommand(Application ignored) {}

  public final void onSelect()
  {
    ScreenStack.pop();
  }
}
