/**
 * MainMenu represents an application menu, shown after the intro splash
 * screen.
 *
 * It extends ListScreen.
 */
public class MainMenu extends ListScreen {

    /**
     * Menu items, present in the menu.
     *
     * They are shown in the same order, as they are defined here.
     */

    public String[] menuItems = { "Drink library", "Add a drink",
			"Surprise me!", "Help", "About" };

    /**
     * These indices must follow the order of menuItems, since MainMenuAction switches on the
     * selected position.
     */
    public static final int DRINK_LIBRARY = 0;
    public static final int ADD_A_DRINK = 1;
    public static final int SURPRISE_ME = 2;
    public static final int HELP = 3;
    public static final int ABOUT = 4;

    // Main midlet reference
    //
    public Application app;

    // Menu commands
    //
    public Command selectCommand = new Command("SELECT");
    public Command exitCommand = new Command("EXIT");

    public Action exitAction;
    public Action selectAction;

    /**
     * Class constructor.
     * Builds menu with exact parameters, and provides link between them and
     * actions to be performed on their selection.
     *
     * @param s Screen title.
     */
    public MainMenu(String s, Application app) {
        super(s, UiUtil.smallFont, UiUtil.smallFont);
        this.app = app;
        buildMenu();
	}

    /**
     * Prepares MainMenu, adding appropriate selection actions to menu items.
     */
    private final void buildMenu() {
        exitAction = new ExitAction(this);
        selectAction = new MainMenuAction(this);
        selectCommand.setAction(selectAction);
        exitCommand.setAction(exitAction);
        // Slot -21 holds SELECT and slot -20 holds EXIT, the same slots the other screens use for
        // select and back.
        super.addCommand(selectCommand, RIGHT_SOFT_KEY);
        super.addCommand(exitCommand, LEFT_SOFT_KEY);
        // Exactly five items are copied, so menuItems must keep at least five entries or the copy
        // throws ArrayIndexOutOfBoundsException.
        String[] tempMenuItems = new String[5];

        int i;

        for (i = 0; i < 5; i++) {
            tempMenuItems[i] = menuItems[i];
        }
        super.setItems(tempMenuItems);
        tempMenuItems = null;
	}

    /* (non-Javadoc)
     * @see ListScreen#onShow()
     */
    public final void onShow() {
		;
	}
}
