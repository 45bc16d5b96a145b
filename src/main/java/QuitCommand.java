/**
 * Selecting it sets the aborted flag on the application given at construction, and does nothing
 * else.
 */
public class QuitCommand implements Action
{
  public final Application application;

  public QuitCommand(Application application)
  {
    this.application = application;
  }

  public final void onSelect()
  {
    this.application.aborted = true;
  }
}
