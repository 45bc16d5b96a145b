/**
 * This class represents a DrinkLibrary menu shown after main menu
 * 'Drink library' item was selected.
 */

public class DrinkLibraryMenu extends ListScreen
{

/**
 * The order must match the case numbers in DrinkLibraryAction and the DrinkMenu modes 0, 1 and 2.
 */
public String[] menuItems = {	 "View drinks",
				 "Edit drinks",
				 "Delete drinks"
	};

	public Command selectCommand = new Command("SELECT");
	public Command backCommand = new Command("BACK");

	public Action backAction;
	public Action selectAction;

	public Application app;


	/**
	 * Class constructor.
	 * Builds menu with exact parameters, and provides link between them and
	 * actions to be performed on their selection.
	 *
	 * @param title Screen title.
	 */
	public DrinkLibraryMenu(String title, Application app)
	{
		super(title, UiUtil.smallFont, UiUtil.smallFont);
		this.app = app;
		buildMenu();
	}

    /**
     * Prepares DrinkLibraryMenu, adding appropriate selection actions to menu items.
     */
	private final void buildMenu()
	{
		backAction = new DrinkLibraryBackAction(this);
		backCommand.setAction(backAction);
		selectAction = new DrinkLibraryAction(this);
		selectCommand.setAction(selectAction);
		backCommand.setAction(backAction);
		// SELECT goes on -21 and BACK on -20, as on the other menus.
		super.addCommand(selectCommand, RIGHT_SOFT_KEY);
		super.addCommand(backCommand, LEFT_SOFT_KEY);
		String[] tempMenuItems = new String[3];
		int i;
		// Exactly three entries are copied, so menuItems must hold at least three.
		for(i = 0; i < 3; i++) tempMenuItems[i] = menuItems[i];
		super.setItems(tempMenuItems);
		tempMenuItems = null;
	}

	/* (non-Javadoc)
	 * @see ListScreen#onShow()
	 */
	public final void onShow()
	{
	}
}
