/**
 * List screen of stored drinks, ordered by CocktailBook.sortOrder, whose mode picks the right soft
 * key: 0 and 3 view, 1 edit, 2 delete. The constructor builds the row labels and indexMap, which
 * maps rows to store slots, then wires each command to an action object that reads this menu's
 * public fields. Row actions take the selected row, look it up in indexMap and reach
 * Application.drinkStore.slots with the result. Edit mode appends a "[New Entry]" row.
 */
public class DrinkMenu extends ListScreen {
    /**
     * Store capacity read when the menu is built; it sizes indexMap and bounds the slot indices
     * that row actions accept.
     */
    public int drinkCount = Application.drinkStore.getCapacity();
    /**
     * Rows in the list, including any "[New Entry]" row; zero means the EMPTY_LABELS placeholder
     * is shown instead.
     */
    public int visibleCount;
    public String[] labels;
    /**
     * Row to store slot index; unfilled entries hold -1 and the "[New Entry]" row holds -10.
     */
    public int[] indexMap;
    public Command viewButton = new Command("VIEW");
    public Command editButton = new Command("EDIT");
    public Command deleteButton = new Command("DELETE");
    public Command backButton = new Command("BACK");
    public Command yesButton = new Command("YES");
    public Command noButton = new Command("NO");

    public Action viewAction;
    public Action editAction;
    public Action deleteAction;
    public Action backAction;
    public Action yesAction;
    public Action noAction;

    public TextScreen confirmDialog;
    public Application app;
    public int mode;

    /**
     * Shown when there are no rows; row actions test visibleCount first, so this row maps to no
     * slot.
     */
    public static String[] EMPTY_LABELS = {"No Drinks"};

    public DrinkMenu(String title, Application app, int mode) {
        super(title, UiUtil.smallFont, UiUtil.smallFont);
        this.app = app;
        this.mode = mode;
        indexMap = new int[drinkCount];
        // Must run before initCommands, which reads labels and visibleCount.
        populate(null);
        initCommands();
    }

    private final void populate(String[] filter) {
        visibleCount = 0;

        // unfiltered stays 1 when there is no filter. A filter holding only nulls also counts as
        // none.
        int unfiltered = 1;
        for (int i = 0; i < drinkCount; i++) {
            indexMap[i] = -1;
        }
        if (filter != null) {
            for (int j = 0; j < filter.length; j++) {
                if (filter[j] != null) {
                    unfiltered = 0;
                    break;
                }
            }
        }
        // The first pass only counts rows, so labels can be allocated at the exact size.
        for (int i = 0; i < Application.drinkStore.getCapacity(); i++) {
            if (Application.drinkStore.slots[CocktailBook.sortOrder[i]].isUsed()) {
                if (unfiltered == 0) {
                    if (Application.drinkStore.slots[i].matchesIngredients(filter)) {
                        visibleCount++;
                    }
                } else {
                    visibleCount++;
                }
            }
        }
        // edit mode gets an extra "[New Entry]" line while there is room
        if (mode == 1) {
            // For example, with capacity 20 and 5 drinks in use visibleCount becomes 6; with all
            // 20 in use no row is added.
            if (visibleCount < Application.drinkStore.getCapacity()) {
                visibleCount++;
            }
        }
        if (visibleCount > 0) {
            int j = 0;
            labels = new String[visibleCount];
            // The second pass fills labels and indexMap in the same order; j ends at the number of
            // listed drinks.
            for (int i = 0; i < Application.drinkStore.getCapacity(); i++) {
                if (Application.drinkStore.slots[CocktailBook.sortOrder[i]].isUsed()) {
                    if (unfiltered == 0) {
                        if (Application.drinkStore.slots[CocktailBook.sortOrder[i]].matchesIngredients(filter)) {
                            // A drink without a name gets an empty label rather than null.
                            if (Application.drinkStore.slots[CocktailBook.sortOrder[i]].getName() != null)
                                labels[j] = new String(Application.drinkStore.slots[CocktailBook.sortOrder[i]].getName());
                            else
                                labels[j] = new String();
                            indexMap[j] = CocktailBook.sortOrder[i];
                            j++;
                        }
                    } else {
                        if (Application.drinkStore.slots[CocktailBook.sortOrder[i]].getName() != null)
                            labels[j] = new String(Application.drinkStore.slots[CocktailBook.sortOrder[i]].getName());
                        else
                            labels[j] = new String();
                        indexMap[j] = CocktailBook.sortOrder[i];
                        j++;
                    }
                }
            }
            if (mode == 1) {
                // Uses the same test as the first pass, so labels has a free element at j exactly
                // when the extra row was counted.
                if (j < Application.drinkStore.getCapacity()) {
                    labels[j] = new String("[New Entry]");
                    indexMap[j] = -10;
                }
            }
        }
    }

    private final void initCommands() {
        // BACK uses ExitEditAction, which drops this menu's button references and pops it.
        backAction = new ExitEditAction(this);
        backButton.setAction(backAction);
        super.addCommand(backButton, LEFT_SOFT_KEY);

        // The NO and YES actions are attached here but the buttons are shown on the confirmation
        // screen that DeleteConfirmAction builds.
        noAction = new BackAction(this);
        noButton.setAction(noAction);

        yesAction = new DeleteEntryAction(this);
        yesButton.setAction(yesAction);

        viewAction = new ViewEntryAction(this);
        viewButton.setAction(viewAction);

        editAction = new EditEntryAction(this);
        editButton.setAction(editAction);

        deleteAction = new DeleteConfirmAction(this);
        deleteButton.setAction(deleteAction);

        if (visibleCount > 0) {
            super.setItems(labels);
            // The list has its items now, so this menu drops its own reference to the array.
            labels = null;
            if (mode == 0 || mode == 3) {
                super.addCommand(viewButton, RIGHT_SOFT_KEY);
            } else if (mode == 1) {
                super.addCommand(editButton, RIGHT_SOFT_KEY);
            } else if (mode == 2) {
                super.addCommand(deleteButton, RIGHT_SOFT_KEY);
            }
        } else {
            // With no rows only BACK is added, so no row action can run on the placeholder.
            super.setItems(EMPTY_LABELS);
        }
    }

    public final void onShow() {
    }
}
