/*
 * Tests the Drink library through MicroEmulator: the three lists it opens, viewing a drink, and
 * editing its name, instructions and ingredients. It also covers deleting with a confirmation,
 * saving when the record store runs out of room, and keeping changes across a restart over the
 * same in-memory store. The rename helper goes through the name field and DONE, and
 * assertSortedDrinks checks the case-insensitive order of names. Record counts show when a save
 * reaches the store: one record before any drink is saved, one more for each save.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

public class LibraryTest extends EmulatorTest {

    /**
     * Margarita's rows in the view list: each ingredient name followed by its amount and unit,
     * with no amount row after salt.
     */
    static final String[] MARGARITA = {"tequila", "1 1/2 oz", "triple sec", "1/2 oz", "lime juice", "1 oz", "salt"};

    static void assertSortedDrinks(String[] rows) {
        // Stops at [New Entry], the last row of the Edit list, so the same check serves both the
        // View and the Edit lists.
        for (int i = 1; i < rows.length && !rows[i].equals("[New Entry]"); i++) {
            assertTrue(rows[i - 1] + " before " + rows[i], rows[i - 1].compareToIgnoreCase(rows[i]) <= 0);
        }
    }

    /** Gives a drink a new name in the Edit list and saves it with DONE. */
    static void rename(String drink, String name) throws Exception {
        // A [New Entry] row has an empty name, so its field reads just "Name: ".
        choose(drink, "Name: " + (drink.equals("[New Entry]") ? "" : drink));
        assertEquals("Edit name", title());
        // A press of the left key held past the one-second long press empties the field before
        // typing, as "Name: Zo" shows afterwards.
        hold(LEFT, 1100);
        type(name);
        // RIGHT accepts the typed name; LEFT is then DONE, which saves and returns to Edit Drinks.
        press(RIGHT);
        assertEquals("DONE|CHANGE", softKeys());
        press(LEFT);
        assertEquals("Edit Drinks", title());
    }

    @Test
    public void libraryMenuOpensEachListAndGoesBack() throws Exception {
        choose("Drink library");
        assertEquals("Drink Library", title());
        assertArrayEquals(new String[] {"View drinks", "Edit drinks", "Delete drinks"}, rows());
        assertEquals("BACK|SELECT", softKeys());
        // Each entry gives a list's title and its left and right labels, in the order of the
        // library rows.
        String[] lists = {"View Drinks|BACK|VIEW", "Edit Drinks|BACK|EDIT", "Delete Drinks|BACK|DELETE"};
        for (int i = 0; i < lists.length; i++) {
            choose(rows()[i]);
            assertEquals(lists[i], title() + "|" + softKeys());
            back("Drink Library");
        }
        back("Main Menu");
    }

    @Test
    public void viewListsEveryDrinkSortedWithItsIngredientsAndInstructions() throws Exception {
        choose("Drink library", "View drinks");
        assertEquals(40, rows().length);
        // "3 Wise Men" sorts before "357 Magnum" because a space compares lower than '5'.
        assertEquals(Arrays.asList("3 Wise Men", "357 Magnum", "Absolut Sex"), Arrays.asList(rows()).subList(0, 3));
        assertSortedDrinks(rows());
        choose("Margarita");
        assertEquals("Margarita", title());
        assertArrayEquals(new String[] {"Ingredients", "Mix Instruction"}, rows());
        choose("Ingredients");
        assertArrayEquals(MARGARITA, rows());
        back("Margarita");
        choose("Mix Instruction");
        assertEquals("Mix Instruction", title());
        // The text is the stored instructions wrapped at spaces, so joining its lines with spaces
        // gives them back.
        assertEquals(drink("Margarita").getInstructions(), text().replace('\n', ' '));
        back("Margarita");
        back("View Drinks");
    }

    @Test
    public void editKeepsNameAndInstructionsApartAndWritesOnDone() throws Exception {
        choose("Drink library", "Edit drinks");
        assertEquals("[New Entry]", rows()[rows().length - 1]);
        choose("Margarita");
        assertEquals("Edit Details", title());
        assertArrayEquals(new String[] {"Name: Margarita", "Ingredients", "Mix Instruction"}, rows());
        assertEquals("CANCEL|CHANGE", softKeys());
        // CANCEL goes back without writing, so only the first record exists.
        back("Edit Drinks");
        assertEquals(1, records());

        String instructions = drink("Margarita").getInstructions();
        choose("Margarita", "Name: Margarita");
        hold(LEFT, 1100);
        type("Zo");
        press(RIGHT);
        assertEquals("Edit Details", title());
        assertEquals("Name: Zo", rows()[0]);
        assertEquals("DONE|CHANGE", softKeys());
        choose("Mix Instruction");
        assertEquals("Edit instructions", title());
        // The instructions field opens holding the stored text, and typing adds to its end.
        assertEquals(instructions, ((TextInputCanvas) current()).getText());
        type(" Enjoy");
        press(RIGHT);
        assertEquals("Name: Zo", rows()[0]);
        press(LEFT);
        assertEquals("Edit Drinks", title());
        // On DONE the list is rebuilt under the new name, still in order, and the instructions
        // keep the added words.
        assertTrue(Arrays.asList(rows()).contains("Zo"));
        assertFalse(Arrays.asList(rows()).contains("Margarita"));
        assertSortedDrinks(rows());
        assertEquals(instructions + " Enjoy", drink("Zo").getInstructions());
        // This single save wrote one record for the drink.
        assertEquals(2, records());
    }

    @Test
    public void ingredientsAreEditedInTheirList() throws Exception {
        choose("Drink library", "Edit drinks", "Margarita", "Ingredients");
        // The edit list shows ingredient names only and ends with [New Entry].
        assertArrayEquals(new String[] {"tequila", "triple sec", "lime juice", "salt", "[New Entry]"}, rows());
        choose("[New Entry]");
        assertEquals("Ingr. Details", title());
        // A new ingredient starts with an empty name and quantity, measured in oz.
        assertArrayEquals(new String[] {"Name: ", "Quantity: ", "Measure: oz"}, rows());
        assertEquals("BACK|CHANGE", softKeys());
        choose("Name: ");
        assertEquals("Ingredient Name", title());
        type("ice");
        press(RIGHT);
        assertEquals("Name: ice", rows()[0]);
        choose("Quantity: ");
        // The digit key '2' gives its digit as the quantity.
        press('2');
        press(RIGHT);
        assertArrayEquals(new String[] {"Name: ice", "Quantity: 2", "Measure: oz"}, rows());
        back("Ingredients");
        // The new ingredient is listed after salt.
        assertArrayEquals(new String[] {"tequila", "triple sec", "lime juice", "salt", "ice", "[New Entry]"}, rows());
        choose("triple sec");
        assertArrayEquals(new String[] {"Name: triple sec", "Quantity: 1/2", "Measure: oz"}, rows());
        back("Ingredients");
        back("Edit Details");
        assertEquals("DONE|CHANGE", softKeys());
        press(LEFT);
        assertEquals("Edit Drinks", title());
        assertEquals(2, records());
        // Index 4 is the fifth ingredient, the ice just added.
        assertEquals("2", drink("Margarita").getAmount(4));
    }

    /** The phone's record store in memory, with the room that a test leaves in it. */
    static class SmallStore extends MemoryRecordStoreManager {
        /**
         * Integer.MAX_VALUE leaves the emulator's own figure in force.
         */
        int room = Integer.MAX_VALUE;

        public int getSizeAvailable(RecordStoreImpl store) {
            // Reports the smaller of the test's cap and the real free space, so a test can make a
            // save fail and later succeed.
            return Math.min(room, super.getSizeAvailable(store));
        }
    }

    @Test
    public void doneWithNoRoomForTheDrinkShowsOutOfSpaceAndSavesOnceThereIsRoom() throws Exception {
        SmallStore store = new SmallStore();
        ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(store);
        // The restart makes the program run over the new manager.
        restart();
        // The slot table of 200 bytes fits, the drink with its long instructions does not.
        store.room = 220;
        choose("Drink library", "Edit drinks", "Pina Colada", "Name: Pina Colada");
        press(RIGHT);
        // LEFT then tries to save the drink, which does not fit within the 220 bytes.
        press(LEFT);
        assertEquals("Out of space. Delete one of your old records.", text().replace('\n', ' '));
        back("Edit Drinks");
        // The failed save wrote nothing.
        assertEquals(1, records());
        store.room = Integer.MAX_VALUE;
        // With the cap lifted, the same drink saves under a new name.
        rename("Pina Colada", "Pina");
        assertEquals(2, records());
    }

    @Test
    public void deleteAsksAndRemovesTheDrinkAndItsRecordOnYes() throws Exception {
        choose("Drink library", "Edit drinks");
        rename("[New Entry]", "Aaa");
        // Aaa sorts third, after the two names that start with digits.
        assertEquals("Aaa", rows()[2]);
        assertEquals(2, records());
        back("Drink Library");
        choose("Delete drinks", "Aaa");
        // Strips a leading space from each line, as with the other alerts.
        assertEquals("Are you sure\nyou want\nto delete?", text().replace("\n ", "\n"));
        assertEquals("YES|NO", softKeys());
        // NO keeps the drink and returns to the list.
        press(RIGHT);
        assertEquals("Delete Drinks", title());
        assertTrue(Arrays.asList(rows()).contains("Aaa"));
        choose("Aaa");
        // YES removes the drink and its record, leaving the book's 40.
        press(LEFT);
        assertEquals("Delete Drinks", title());
        assertFalse(Arrays.asList(rows()).contains("Aaa"));
        assertEquals(40, rows().length);
        assertEquals(1, records());
    }

    @Test
    public void changesAreKeptAcrossStarts() throws Exception {
        choose("Drink library", "Edit drinks");
        // A rename, an addition and a deletion before the restart, so each kind of change is
        // checked after loading.
        rename("Margarita", "Zo");
        rename("[New Entry]", "Aaa");
        back("Drink Library");
        choose("Delete drinks", "Cosmo");
        press(LEFT);

        restart();
        choose("Drink library", "View drinks");
        List<String> drinks = Arrays.asList(rows());
        assertEquals(40, drinks.size());
        // A name listed twice would shrink the set, so every row is a different drink.
        assertEquals(40, new HashSet<String>(drinks).size());
        assertTrue(drinks.contains("Zo") && drinks.contains("Aaa"));
        assertFalse(drinks.contains("Margarita") || drinks.contains("Cosmo"));
        choose("Zo", "Ingredients");
        // The renamed drink keeps Margarita's ingredients.
        assertArrayEquals(MARGARITA, rows());
    }
}
