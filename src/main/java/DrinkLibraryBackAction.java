/**
 * Leaves the Drink Library by clearing the menu's select and back command fields, then resetting
 * the screen stack.
 */
public class DrinkLibraryBackAction implements Action
{

	public final DrinkLibraryMenu drinkLibraryMenu;

	public DrinkLibraryBackAction(DrinkLibraryMenu drinkLibraryMenu)
	{
		this.drinkLibraryMenu = drinkLibraryMenu;
	}

	public final void onSelect()
	{
		drinkLibraryMenu.selectCommand = null;
		drinkLibraryMenu.backCommand = null;
		ScreenStack.reset();
		System.gc();
	}
}
