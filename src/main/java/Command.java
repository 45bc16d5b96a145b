/**
 * A soft key command: the label drawn over its key and the action run when the key is released.
 */
public class Command {

    public String label;
    public Action action;

    public Command(String label) {
        this.label = label;
    }

    public final void setAction(Action action) {
        this.action = action;
    }
}
