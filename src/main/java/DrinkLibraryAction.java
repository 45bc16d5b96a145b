/**
 * Opens a DrinkMenu for the row picked in a DrinkLibraryMenu, passing the row number (0, 1 or 2)
 * as the third argument along with a matching title.
 */
public class DrinkLibraryAction implements Action
{

	public final DrinkLibraryMenu drinkLibraryMenu;

	public DrinkLibraryAction(DrinkLibraryMenu drinkLibraryMenu)
	{
		this.drinkLibraryMenu = drinkLibraryMenu;
	}

	public final void onSelect()
	{
		switch (drinkLibraryMenu.getSelectedIndex())
		{
			case (0):
				{
					System.gc();
					ScreenStack.push(new DrinkMenu("View Drinks", drinkLibraryMenu.app, 0));
					break;
				}

			case (1):
				{
					System.gc();
					ScreenStack.push(new DrinkMenu("Edit Drinks", drinkLibraryMenu.app, 1));
					break;
				}

			case (2):
				{
					System.gc();
					ScreenStack.push(new DrinkMenu("Delete Drinks", drinkLibraryMenu.app, 2));
					break;
				}
			// Any other index pushes nothing, but garbage collection still runs below.
			default:
				break;
		}
		System.gc();
	}
}
