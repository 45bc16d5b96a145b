/**
 * Ends the application by calling notifyDestroyed on the MIDlet stored in UiUtil.
 */
public class ExitAction implements Action {

    public ExitAction(MainMenu menu) {
    }

    public final void onSelect() {
        UiUtil.midlet.notifyDestroyed();
    }
}
