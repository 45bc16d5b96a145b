public class MenuCommand implements MenuAction
{
  public MenuCommand(Application ignored) {}

  /**
   * Selecting this item pops the top screen; the application argument is not kept.
   */
  public final void onSelect()
  {
    ScreenStack.pop();
  }
}
