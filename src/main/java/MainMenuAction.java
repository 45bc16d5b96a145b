/**
 * This class performs an event handling from MainMenu.
 *
 * It implements an Action interface, enabling application to use a simple
 * event-driven model.
 *
 * This class is responsible for displaying screens, associated with specific
 * MainMenu selection.
 */
public class MainMenuAction implements Action {

    public final MainMenu mainMenu;

    /**
     * Class constructor.
     *
     * @param mainMenu Reference to MainMenu, which the object belongs to.
     */
    public MainMenuAction(MainMenu mainMenu) {
        this.mainMenu = mainMenu;
	}

    /**
     * Performs selected action.
     *
     * Implements an interface Action method.
     */
    public final void onSelect() {
        // The cases use MainMenu constants, which must follow the order of MainMenu.menuItems.
        switch (mainMenu.getSelectedIndex()) {
            case (MainMenu.DRINK_LIBRARY):
                {
                System.gc();
                ScreenStack.push(new DrinkLibraryMenu("Drink Library", mainMenu.app));
                break;
                }

            case (MainMenu.ADD_A_DRINK): {

                // A negative index from findFreeSlot is treated as no room for another recipe, and
                // the out-of-space alert is shown instead of the editor.
                int recipeIndex = Application.drinkStore.findFreeSlot();
	        if (recipeIndex >=0) {
	            System.gc();
	            ScreenStack.push(new RecipeEditScreen("Edit Details", recipeIndex, RecipeEditScreen.MODE_ADD_RECIPE, mainMenu.app, true));
	            System.gc();
		}
                else
                    ScreenStack.push(Application.noSpaceAlert);
                }
                break;

            case (MainMenu.SURPRISE_ME):
                // startAnimation() is called before every push, so the AnimationCanvas is never shown without
                // it.
                Application.animationCanvas.startAnimation();
                ScreenStack.push(Application.animationCanvas);
                break;

            case (MainMenu.HELP):
                // The same help and about instances are reused on every visit, so they are rewound
                // before each push.
                Application.helpScreen.rewind();
                ScreenStack.push(Application.helpScreen);
                break;

            case (MainMenu.ABOUT):
                Application.aboutScreen.rewind();
                ScreenStack.push(Application.aboutScreen);
                break;
            default:
                break;
        }
        System.gc();
	}
}
