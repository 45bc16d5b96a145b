/**
 * This class shows the name, quantity and measure of one ingredient.
 *
 * Selecting one of the lines will bring up a text input screen, which lets
 * user enter a new value for that field.
 */
public class IngredientEditScreen extends ListScreen {

    public Command changeCommand = new Command("CHANGE");
    public Command backCommand = new Command("BACK");

    public Action backAction;
    public Action changeAction;

    /**
     * Both indices must be valid for Application.drinkStore.slots and that recipe's ingredients,
     * because the constructor reads them through buildMenu.
     */
    public int recipeIndex, ingredientIndex;

	/**
	 * Class constructor.
	 * Builds menu with exact parameters, and provides link between them and
	 * actions to be performed on their selection.
	 *
	 * @param title Screen title.
	 */
    public IngredientEditScreen(String title, int recipeIndex, int index) {
        super(title, UiUtil.smallFont, UiUtil.smallFont);
        this.recipeIndex = recipeIndex;
        this.ingredientIndex = index;
        buildMenu();
	}

    /**
     * Prepares IngredientEditScreen, adding appropriate selection actions to menu
     * items.
     */
    private final void buildMenu() {
        backAction = new IngredientEditBackAction(this);
        changeAction = new IngredientEditAction(this);
        backCommand.setAction(backAction);
        changeCommand.setAction(changeAction);
        super.addCommand(changeCommand, RIGHT_SOFT_KEY);
        super.addCommand(backCommand, LEFT_SOFT_KEY);

        // Three rows in a fixed order (name, quantity, measure); IngredientEditAction picks the
        // field by this position.
        String[] tempMenuItems = new String[3];

        int totalItems = 0;

            // A null field is shown as an empty value, for example "Name: " with nothing after it.
            String itemLabel;

            /* Ingredient label. */
       	    itemLabel = "Name: " + (Application.drinkStore.slots[recipeIndex].getIngredient(ingredientIndex) != null ? Application.drinkStore.slots[recipeIndex].getIngredient(ingredientIndex) : "");
	    tempMenuItems[totalItems++] = itemLabel;

       	    itemLabel = "Quantity: " + (Application.drinkStore.slots[recipeIndex].getAmount(ingredientIndex) != null ? Application.drinkStore.slots[recipeIndex].getAmount(ingredientIndex) : "");
	    tempMenuItems[totalItems++] = itemLabel;

       	    itemLabel = "Measure: " + (Application.drinkStore.slots[recipeIndex].getUnit(ingredientIndex) != null ? Application.drinkStore.slots[recipeIndex].getUnit(ingredientIndex) : "");
	    tempMenuItems[totalItems++] = itemLabel;

        super.setItems(tempMenuItems);
        tempMenuItems = null;
	}

    /* (non-Javadoc)
     * @see ListScreen#onShow()
     */
    public final void onShow() {
		;
	}

    /**
     * Called before leaving the screen; afterwards the command fields are null and must not be
     * used again.
     */
    public static void releaseCommands(IngredientEditScreen to) {
        to.changeCommand = null;
        to.backCommand = null;
	}
}
