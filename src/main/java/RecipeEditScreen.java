/**
 * This class represents a recipe screen, used for viewing, editing and adding
 * a drink.
 *
 * In view modes it shows 'Ingredients' and 'Mix Instruction'. In edit modes it
 * shows 'Name:', 'Ingredients' and 'Mix Instruction'; selecting an item brings
 * up the matching editor.
 *
 * After DONE was selected, the recipe is saved and the drinks list is updated.
 *
 * It extends ListScreen in order to provide menu skeleton.
 */
public class RecipeEditScreen extends ListScreen {

    /**
     * Modes 0 and 4 are view-only with two rows. Any other value, including 1 and 5, gets the
     * three editing rows in the constructor.
     */
    public final static int MODE_VIEW = 0;
    public final static int MODE_SURPRISE = 4;
    public final static int MODE_EDIT_RECIPE = 1;
    public final static int MODE_ADD_RECIPE = 5;

    public int itemCount = 2;

    /**
     * In two-row modes the "Name: " entry is skipped, so the rows are menuItems[1] and
     * menuItems[2].
     */
    public String[] menuItems = { "Name: ", "Ingredients", "Mix Instruction" };

    /**
     * Menu commands.
     */
    public Command selectCommand = new Command("SELECT");
    public Command changeCommand = new Command("CHANGE");
    public Command backCommand = new Command("BACK");
    public Command cancelCommand = new Command("CANCEL");
    public Command doneCommand = new Command("DONE");

    /**
     * Menu actions.
     */
    public Action backAction;
    public Action changeAction;
    public Action selectAction;
    public Action doneAction;

    public Application app;

    /**
     * In three-row modes this must index a recipe in Application.drinkStore.slots, because
     * buildMenu reads that recipe's name.
     */
    public int recipeIndex;
    public int mode;
    public boolean cancelable;


    /**
     * Class constructor.
     * Builds menu with exact parameters, and provides link between them and
     * actions to be performed on their selection.
     *
     * @param title Screen title.
     */
    public RecipeEditScreen(String title, int index, int m, Application theapp, boolean can) {
        super(title, UiUtil.smallFont, UiUtil.smallFont);
        recipeIndex = index;
        mode = m;
        if(mode == MODE_VIEW || mode == MODE_SURPRISE) itemCount = 2;
        else itemCount = 3;
        cancelable = can;
        app = theapp;
        buildMenu();
	}

    /**
     * Prepares RecipeEditScreen, adding appropriate selection actions to menu items.
     */
    private final void buildMenu() {
        backAction = new RecipeCancelAction(this);
        doneAction = new RecipeSaveAction(this);

        selectAction = new RecipeViewAction(this);
        changeAction = new RecipeEditItemAction(this);

	selectCommand.setAction(selectAction);
	backCommand.setAction(backAction);
	changeCommand.setAction(changeAction);
	// BACK and CANCEL share RecipeCancelAction, so both leave without saving.
	cancelCommand.setAction(backAction);
        doneCommand.setAction(doneAction);

	// Editing screens get CHANGE on -21 and, on -20, CANCEL when cancelable or DONE otherwise;
	// view screens get SELECT and BACK.
	if(itemCount == 3) {
	super.addCommand(changeCommand, RIGHT_SOFT_KEY);
	if(cancelable)
            super.addCommand(cancelCommand, LEFT_SOFT_KEY);
            else
            super.addCommand(doneCommand, LEFT_SOFT_KEY);
            }
	else {
        super.addCommand(selectCommand, RIGHT_SOFT_KEY);
        super.addCommand(backCommand, LEFT_SOFT_KEY);
        }
        // For example, three rows give "Name: " plus the name, then "Ingredients", then "Mix
        // Instruction"; a null name leaves just "Name: ".
        String[] tempMenuItems = new String[itemCount];
        int i;
        for(i = 0; i < (itemCount); i++) {
            if(itemCount == 3 && i==0)
                tempMenuItems[i] = menuItems[0] + (Application.drinkStore.slots[recipeIndex].getName() != null
                                     ? Application.drinkStore.slots[recipeIndex].getName() : "");
            else
                tempMenuItems[i] = menuItems[i+(itemCount == 2 ? 1 : 0)];
        }
        super.setItems(tempMenuItems);
        tempMenuItems = null;
	}

    /* (non-Javadoc)
     * @see ListScreen#onShow()
     */
    public final void onShow() {
    	if(itemCount == 3) {
        }
	}

    /**
     * Called by save and cancel before leaving; every command field is null afterwards.
     */
    public static void releaseCommands(RecipeEditScreen to) {
        to.selectCommand = null;
        to.changeCommand = null;
        to.backCommand = null;
	  to.cancelCommand = null;
        to.doneCommand = null;
	}

    public static int getRecipeIndex(RecipeEditScreen to) {
        return to.recipeIndex;
	}
}
