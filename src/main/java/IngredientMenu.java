/**
 * List screen of a drink's ingredients, seven at most, built in one of two forms. The two-argument
 * constructor shows each non-empty ingredient followed by an "amount unit" row when it has an
 * amount, and offers only BACK. It reads CocktailBook.template when the index is negative. The
 * three-argument constructor lists ingredient names only and records each row's ingredient slot in
 * indexMap. It appends "[New Entry]" while fewer than seven exist and adds SELECT. Both forms hand
 * this menu to the actions behind their buttons.
 */
public class IngredientMenu extends ListScreen {

    public Command selectButton = new Command("SELECT");
    public Command backButton = new Command("BACK");
    /**
     * Store slot being shown; a negative value selects the blank template record in the read-only
     * form.
     */
    public int recipeIndex;

    public String[] labels;
    /**
     * Edit form only: row to ingredient slot 0 to 6, with -1 for rows that have no ingredient.
     */
    public int[] indexMap;
    /**
     * Row holding "[New Entry]"; -1 in the read-only form, which hides SELECT, and 7 when all
     * seven slots are filled.
     */
    public int newEntryIndex;

    public Action selectAction;
    public Action backAction;

    public static String[] EMPTY_LABELS = {"No Ingredients"};

    public IngredientMenu(String title, int n) {
        super(title, UiUtil.smallFont, UiUtil.smallFont);
        recipeIndex = n;
        newEntryIndex = -1;

        // maxEntries counts rows to size labels; maxLabels counts rows actually filled.
        int maxEntries = 0;
        int maxLabels = 0;
        // a drink holds up to seven ingredients; a negative index shows the blank record
        for (int i = 0; i < 7; i++) {
            if ((recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getIngredient(i) != null &&
                    (recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getIngredient(i).length() > 0) {
                maxEntries = maxEntries + 1;
                if ((recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getAmount(i) != null)
                    maxEntries++;
            }
        }
        // For example, two ingredients with only the first having an amount give maxEntries 3,
        // with rows name, "amount unit", name.
        labels = new String[maxEntries];

        for (int i = 0; i < 7; i++) {
            if ((recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getIngredient(i) != null &&
                    (recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getIngredient(i).length() > 0) {
                labels[maxLabels] = new String((recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getIngredient(i));
                maxLabels++;
                if ((recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getAmount(i) != null) {
                    labels[maxLabels] = new String((recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getAmount(i) + " " + (recipeIndex < 0 ? CocktailBook.template : Application.drinkStore.slots[recipeIndex]).getUnit(i));
                    maxLabels++;
                }
            }
        }

        // Both loops apply the same tests, so maxLabels equals maxEntries here; zero shows the
        // placeholder.
        if (maxLabels > 0) {
            super.setItems(labels);
            labels = null;
        } else {
            super.setItems(EMPTY_LABELS);
        }

        initCommands();
    }

    public IngredientMenu(String title, int index, int count) {
        super(title, UiUtil.smallFont, UiUtil.smallFont);
        recipeIndex = index;

        newEntryIndex = 7;
        count = 0;
        indexMap = new int[7];
        // With a negative index nothing is counted, and the list holds only "[New Entry]".
        if (recipeIndex >= 0) {
            for (int i = 0; i < 7; i++) {
                indexMap[i] = -1;
                if (Application.drinkStore.slots[recipeIndex].getIngredient(i) != null &&
                        Application.drinkStore.slots[recipeIndex].getIngredient(i).length() > 0)
                    count++;
            }
        }

        // leave room for the "[New Entry]" line while a slot is free
        if (count < 7) {
            count++;
        }
        labels = new String[count];

        // Non-empty ingredients are packed to the top, so a row can differ from its slot; for
        // example, slots 0 and 2 filled give indexMap 0, 2 and "[New Entry]" at row 2.
        count = 0;
        if (recipeIndex >= 0) {
            for (int i = 0; i < 7; i++) {
                if (Application.drinkStore.slots[recipeIndex].getIngredient(i) != null &&
                        Application.drinkStore.slots[recipeIndex].getIngredient(i).length() > 0) {
                    indexMap[count] = i;
                    labels[count] = new String(Application.drinkStore.slots[recipeIndex].getIngredient(i));

                    count++;
                }
            }
        }
        // With all seven ingredients present labels is exactly full and newEntryIndex stays 7.
        if (count < 7) {
            labels[count] = new String("[New Entry]");
            newEntryIndex = count;
        }
        super.setItems(labels);
        labels = null;
        initCommands();
    }

    private final void initCommands() {
        backAction = new IngredientBackAction(this);
        backButton.setAction(backAction);

        selectAction = new IngredientSelectAction(this);
        selectButton.setAction(selectAction);

        super.addCommand(backButton, LEFT_SOFT_KEY);
        // Only the edit form has a non-negative newEntryIndex, so only it gets SELECT.
        if (newEntryIndex >= 0)
            super.addCommand(selectButton, RIGHT_SOFT_KEY);
    }

    public final void onShow() {
    }

    /**
     * Sets both command fields to null; code using this menu afterwards sees null buttons.
     */
    public static void releaseButtons(IngredientMenu menu) {
        menu.selectButton = null;
        menu.backButton = null;
    }
}
