/**
 * Drink list. Mode 0 or 3 adds VIEW. Mode 1 adds EDIT and a "[New Entry]" row. Mode 2 adds DELETE.
 * indexMap maps rows to drinkStore indexes in sortOrder, with -1 for unused rows and -10 for the
 * new-entry row.
 */
public class DrinkMenu extends ListScreen {
    /**
     * This initializer runs before the constructor body, so indexMap is sized to the store count
     * at construction.
     */
    public int drinkCount = Application.drinkStore.count();
    public int visibleCount;
    public String[] labels;
    public int[] indexMap;
    public SoftButton viewButton = new SoftButton("VIEW");
    public SoftButton editButton = new SoftButton("EDIT");
    public SoftButton deleteButton = new SoftButton("DELETE");
    public SoftButton backButton = new SoftButton("BACK");
    public SoftButton yesButton = new SoftButton("YES");
    public SoftButton noButton = new SoftButton("NO");

    public CommandAction viewCommand;
    public CommandAction editCommand;
    public CommandAction deleteCommand;
    public CommandAction backCommand;
    public CommandAction yesCommand;
    public CommandAction noCommand;

    public MessageDialog confirmDialog;
    public Application app;
    public int mode;

    public static String[] EMPTY_LABELS = {"No Drinks"};

    public DrinkMenu(String title, Application app, int mode) {
        super(title, UiUtil.smallFont, UiUtil.smallFont);
        this.app = app;
        this.mode = mode;
        indexMap = new int[drinkCount];
        populate(null);
        initCommands();
    }

    private final void populate(String[] filter) {
        visibleCount = 0;

        // any stays 1 when there is no filter. A filter holding only nulls also counts as none.
        int any = 1;
        for (int i = 0; i < drinkCount; i++) {
            indexMap[i] = -1;
        }
        if (filter != null) {
            for (int j = 0; j < filter.length; j++) {
                if (filter[j] != null) {
                    any = 0;
                    break;
                }
            }
        }
        // Counting pass that sizes labels.
        for (int i = 0; i < Application.drinkStore.count(); i++) {
            if (Application.drinkStore.entries[DrinkRecord.sortOrder[i]].isUsed()) {
                if (any == 0) {
                    if (Application.drinkStore.entries[i].matches(filter)) {
                        visibleCount++;
                    }
                } else {
                    visibleCount++;
                }
            }
        }
        // edit mode gets an extra "[New Entry]" line while there is room
        if (mode == 1) {
            // Extra row only while some entry is free, e.g. 5 used of 8 gives 6 rows.
            if (visibleCount < Application.drinkStore.count()) {
                visibleCount++;
            }
        }
        if (visibleCount > 0) {
            int j = 0;
            labels = new String[visibleCount];
            for (int i = 0; i < Application.drinkStore.count(); i++) {
                if (Application.drinkStore.entries[DrinkRecord.sortOrder[i]].isUsed()) {
                    if (any == 0) {
                        if (Application.drinkStore.entries[DrinkRecord.sortOrder[i]].matches(filter)) {
                            // A null name becomes an empty label.
                            if (Application.drinkStore.entries[DrinkRecord.sortOrder[i]].getName() != null)
                                labels[j] = new String(Application.drinkStore.entries[DrinkRecord.sortOrder[i]].getName());
                            else
                                labels[j] = new String();
                            indexMap[j] = DrinkRecord.sortOrder[i];
                            j++;
                        }
                    } else {
                        if (Application.drinkStore.entries[DrinkRecord.sortOrder[i]].getName() != null)
                            labels[j] = new String(Application.drinkStore.entries[DrinkRecord.sortOrder[i]].getName());
                        else
                            labels[j] = new String();
                        indexMap[j] = DrinkRecord.sortOrder[i];
                        j++;
                    }
                }
            }
            // Same bound as the count above, so the extra row always has a place in labels.
            if (mode == 1) {
                if (j < Application.drinkStore.count()) {
                    labels[j] = new String("[New Entry]");
                    indexMap[j] = -10;
                }
            }
        }
    }

    /**
     * All actions are created in every mode. YES and NO are wired here but attached to the dialog
     * by DeleteConfirmAction.
     */
    private final void initCommands() {
        backCommand = new ExitEditAction(this);
        backButton.setAction(backCommand);
        super.addButton(backButton, -20);

        noCommand = new BackAction(this);
        noButton.setAction(noCommand);

        yesCommand = new DeleteEntryAction(this);
        yesButton.setAction(yesCommand);

        viewCommand = new ViewEntryAction(this);
        viewButton.setAction(viewCommand);

        editCommand = new EditEntryAction(this);
        editButton.setAction(editCommand);

        deleteCommand = new DeleteConfirmAction(this);
        deleteButton.setAction(deleteCommand);

        // With no rows, the placeholder is shown and no -21 button is added, so no action reads
        // indexMap.
        if (visibleCount > 0) {
            super.setItems(labels);
            labels = null;
            if (mode == 0 || mode == 3) {
                super.addButton(viewButton, -21);
            } else if (mode == 1) {
                super.addButton(editButton, -21);
            } else if (mode == 2) {
                super.addButton(deleteButton, -21);
            }
        } else {
            super.setItems(EMPTY_LABELS);
        }
    }

    public final void onShow() {
    }
}
