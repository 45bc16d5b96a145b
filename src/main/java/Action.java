/**
 * What a command does when its soft key is released.
 */
public interface Action {

    public void onSelect();
}
