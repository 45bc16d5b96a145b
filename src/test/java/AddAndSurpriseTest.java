/*
 * Drives the application from its main menu with the EmulatorTest helpers. It covers adding a
 * drink through Edit Details, the alerts for a missing name and for a full book, and the Surprise
 * me! recommendation. Each test starts from a fresh launch. The record counts expect one record
 * before any drink is saved and one more for each save.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class AddAndSurpriseTest extends EmulatorTest {

    /**
     * Rows of the recommendation screen, which has no Name row, unlike Edit Details.
     */
    static final String[] VIEW_ROWS = {"Ingredients", "Mix Instruction"};

    @Test
    public void addADrinkWritesItAndListsIt() throws Exception {
        choose("Add a drink");
        assertEquals("Edit Details", title());
        assertArrayEquals(new String[] {"Name: ", "Ingredients", "Mix Instruction"}, rows());
        assertEquals("CANCEL|CHANGE", softKeys());
        choose("Name: ");
        type("Aaa");
        press(RIGHT);
        // After a change, CANCEL gives way to DONE.
        assertEquals("DONE|CHANGE", softKeys());
        // The name is typed on the Ingredient Name screen; RIGHT returns to Ingr. Details, and the
        // two backs lead to Ingredients and then Edit Details.
        choose("Ingredients", "[New Entry]", "Name: ");
        type("ice");
        press(RIGHT);
        back("Ingredients");
        back("Edit Details");
        choose("Mix Instruction");
        type("Stir");
        press(RIGHT);
        back("Main Menu");
        // DONE wrote the drink, so the store grows from one record to two.
        assertEquals(2, records());
        choose("Drink library", "View drinks", "Aaa", "Ingredients");
        assertArrayEquals(new String[] {"ice"}, rows());
        back("Aaa");
        choose("Mix Instruction");
        assertEquals("Stir", text());
    }

    @Test
    public void doneWithoutANameShowsTheAlertAndGoesBackToTheDrink() throws Exception {
        choose("Add a drink", "Mix Instruction");
        type("Stir");
        press(RIGHT);
        // LEFT is DONE here, pressed while the name is still empty.
        press(LEFT);
        // Drops a space at the start of a line, so only the words and the line breaks are
        // compared.
        assertEquals("Unable to save\nwithout a name!", text().replace("\n ", "\n"));
        assertEquals("BACK|", softKeys());
        back("Edit Details");
        assertEquals(1, records());
    }

    @Test
    public void addWithAllFiftyPlacesUsedShowsOutOfSpace() throws Exception {
        // The book's 40 drinks and these 10 fill the fifty places, and 11 records are the first
        // one plus one per saved drink.
        for (int i = 0; i < 10; i++) {
            choose("Add a drink", "Name: ");
            type("Drink " + i);
            press(RIGHT);
            back("Main Menu");
        }
        assertEquals(11, records());
        choose("Add a drink");
        // Line breaks become spaces so that the sentence is compared whole.
        assertEquals("Out of space. Delete one of your old records.", text().replace('\n', ' '));
        back("Main Menu");
    }

    @Test
    public void surpriseMeAnimatesThenRecommendsADrinkOfTheBook() throws Exception {
        // A second round checks that the animation and the recommendation work again after
        // returning to the main menu.
        for (int round = 0; round < 2; round++) {
            choose("Surprise me!");
            waitFor(AnimationCanvas.class);
            long start = System.currentTimeMillis();
            String[] recommended = waitFor(RecipeEditScreen.class).titleLines;
            // The recommendation appears no sooner than 1.5 seconds after the animation is seen;
            // the second title line names the drink.
            assertTrue(System.currentTimeMillis() - start >= 1500);
            assertEquals("I recommend", recommended[0]);
            // The drink is looked up among the loaded slots, so the recommended name must be one
            // of them.
            SlotRecord drink = drink(recommended[1]);
            assertNotNull(recommended[1] + " is not in the book", drink);
            assertArrayEquals(VIEW_ROWS, rows());
            choose("Ingredients");
            assertEquals(drink.getIngredient(0), rows()[0]);
            // The title has two lines, so back compares them joined with a newline.
            back(title(recommended));
            choose("Mix Instruction");
            assertEquals(drink.getInstructions(), text().replace('\n', ' '));
            back(title(recommended));
            back("Main Menu");
        }
    }

    static String title(String[] lines) {
        return String.join("\n", lines);
    }

    @Test
    public void withEveryDrinkDeletedSurpriseMeRecommendsTheFallback() throws Exception {
        choose("Drink library", "Delete drinks");
        // Each pass presses DELETE on the top row and YES in the confirmation, until the list
        // holds only No Drinks.
        while (!rows()[0].equals("No Drinks")) {
            press(RIGHT);
            press(LEFT);
        }
        back("Drink Library");
        back("Main Menu");
        choose("Surprise me!");
        waitFor(RecipeEditScreen.class);
        // With every drink gone the recommendation is B52; its ingredient rows give each name
        // followed by its amount.
        assertEquals("I recommend\nB52", title());
        choose("Ingredients");
        assertArrayEquals(new String[] {"Kahlua", "1/3 shot", "amaretto", "1/3 shot", "Bailey's cream", "1/3 shot"}, rows());
        back("I recommend\nB52");
        choose("Mix Instruction");
        assertEquals("Layer the Kahlua, amaretto, and Bailey's cream into a shot glass, in that order.", text().replace('\n', ' '));
    }
}
