/*
 * Tests the text entry canvas that edits a drink's fields, reached from the Drink library's Edit
 * drinks list. Keys come from the base class helpers: digit keys for multi-tap, typed characters,
 * cursor keys, and the two soft keys, where the left one deletes and the right one confirms.
 * Assertions read the canvas state directly, such as text, cursorPos, cursor line, first visible
 * line, line ends and the blink flag, and after confirming they read the stored drink. The limits
 * checked are eleven characters for the name and five characters of digits for the quantity.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TextEntryTest extends EmulatorTest {

    /** Opens a field of a drink from the Edit list, as the program does. */
    static TextInputCanvas open(String... path) throws InterruptedException {
        // The given path then names the drink and the rows down to the field.
        choose("Drink library", "Edit drinks");
        choose(path);
        return waitFor(TextInputCanvas.class);
    }

    @Test
    public void showsTheFieldWithABlinkingCursorAtItsEnd() throws Exception {
        TextInputCanvas field = open("Margarita", "Name: Margarita");
        assertEquals("Edit name", title());
        assertEquals("Margarita", field.getText());
        assertEquals(9, field.cursorPos);
        assertEquals("DELETE|OK", softKeys());
        boolean shown = field.cursorVisible;
        // Waits up to 75 times 20 ms, 1.5 seconds, for cursorVisible to differ from its first
        // sampled value.
        for (int i = 0; i < 75 && field.cursorVisible == shown; i++) {
            Thread.sleep(20);
        }
        assertTrue("the cursor does not blink", field.cursorVisible != shown);
    }

    @Test
    public void multiTapCyclesAKeyUntilThePauseAndStopsAtTheFieldsLength() throws Exception {
        TextInputCanvas field = open("Margarita", "Name: Margarita");
        // Holding delete for over a second clears the field, so typing starts from empty.
        hold(LEFT, 1100);
        press('2');
        assertEquals("a", field.getText());
        assertTrue(field.modeController.isComposing());
        // Five presses of 2 in all end on "B", each replacing the one character still being
        // composed.
        for (int i = 0; i < 4; i++) {
            press('2');
        }
        assertEquals("B", field.getText());
        // A different key commits the composing character at once and starts a new one.
        press('3');
        assertEquals("Bd", field.getText());
        // After the pause the character is committed, so the next 3 adds a new character instead
        // of cycling, and the two presses of 0 leave a single "0".
        Thread.sleep(MultiTapInput.TIMEOUT + 300);
        assertFalse(field.modeController.isComposing());
        press('3');
        press('0');
        press('0');
        assertEquals("Bdd0", field.getText());
        // The name stops at eleven characters: "Bdd0abcdefg" is full, so the 4 adds nothing.
        type("abcdefg");
        press('4');
        assertEquals("Bdd0abcdefg", field.getText());

        // Quantity takes digits only, five at most.
        press(RIGHT);
        choose("Ingredients", "tequila", "Quantity: 1 1/2");
        field = waitFor(TextInputCanvas.class);
        press('2');
        assertEquals("1 1/2", field.getText());
        // With "1 1/2" full at five characters the 2 was refused; the delete frees one place, the
        // first 3 fills it and the second is refused.
        press('*');
        press('3');
        press('3');
        assertEquals("1 1/3", field.getText());
    }

    @Test
    public void keyboardCharactersGoInAtTheCursorWhenTheFieldAllowsThem() throws Exception {
        TextInputCanvas field = open("Cosmo", "Name: Cosmo");
        // Three moves left put the cursor after "Co"; the name field drops "!", so four characters
        // go in and the cursor ends at 5.
        for (int i = 0; i < 3; i++) {
            press(KEY_LEFT);
        }
        type("x Y!");
        assertEquals("Cox Ysmo", field.getText());
        assertEquals(5, field.cursorPos);
        // The name takes eleven characters.
        type("abcd");
        assertEquals("Cox Yabcsmo", field.getText());

        press(RIGHT);
        choose("Ingredients", "cranberry juice", "Quantity: 1 1/2");
        field = waitFor(TextInputCanvas.class);
        press('*');
        // The quantity field refuses the letter, so the text stays "1 1/" after the delete.
        type("x");
        assertEquals("1 1/", field.getText());
    }

    @Test
    public void cursorMovesAndLongTextWrapsAtSpacesAndScrolls() throws Exception {
        // A smaller screen, that the instructions outgrow.
        launch(100);
        waitFor(MainMenu.class);
        TextInputCanvas field = open("Pina Colada", "Mix Instruction");
        // The view shows the end of the text, where the cursor is.
        assertEquals(field.lastLine, field.cursorLine);
        assertEquals(1, field.getExtraLines());
        hold(LEFT, 1100);
        // Holding delete clears the old instructions before the long text is typed.
        type("Put all ingredients into electric blender with 2 cups of crushed ice and blend at high speed for a short time then strain it");
        String text = field.getText();
        assertTrue("not scrolled", field.firstLine > 0);
        assertEquals(1, field.getExtraLines());
        // Wrapping happens only at spaces: the character at each line end, or the one after it,
        // must be a space.
        for (int line = 0; line < field.lastLine; line++) {
            int end = field.lineEnds[line];
            assertTrue("line " + line + " ends inside a word", text.charAt(end) == ' ' || text.charAt(end + 1) == ' ');
        }
        // Climbing to the first line scrolls the view back to the top.
        while (field.cursorLine > 0) {
            press(UP);
        }
        assertEquals(0, field.firstLine);
        assertEquals(6, field.getExtraLines());
        press(DOWN);
        assertEquals(1, field.cursorLine);
        int at = field.cursorPos;
        // KEY_RIGHT and KEY_LEFT move the cursor one character each, so right, left, left ends one
        // before where it started.
        press(KEY_RIGHT);
        assertEquals(at + 1, field.cursorPos);
        press(KEY_LEFT);
        press(KEY_LEFT);
        assertEquals(at - 1, field.cursorPos);
        // Deleting moves the text below the view back; going down there lays it out anew.
        for (int i = 0; i < 5; i++) {
            press('*');
        }
        // Steps down until the cursor line ends at the text's end, at most 20 times, checking each
        // time that cursorPos stays inside the bounds lineEnds gives for that line.
        for (int i = 0; i < 20 && field.lineEnds[field.cursorLine] < field.getLength() - 1; i++) {
            press(DOWN);
            assertTrue("the cursor is off its line", field.cursorPos > field.lineEnds[field.cursorLine - 1]
                    && field.cursorPos <= field.lineEnds[field.cursorLine] + 1);
        }
        assertEquals(1, field.getExtraLines());
        // Five deletes from at - 1 remove indexes at - 6 to at - 2; with at = 30 the text keeps 0
        // to 23 and 29 onward.
        assertEquals(text.substring(0, at - 6) + text.substring(at - 1), field.getText());
    }

    @Test
    public void deleteRemovesACharacterOrHeldClearsTheText() throws Exception {
        TextInputCanvas field = open("Margarita", "Name: Margarita");
        press('*');
        assertEquals("Margarit", field.getText());
        press(LEFT);
        assertEquals("Margari", field.getText());
        // KEY_LEFT moves the cursor before the last "i", so the delete takes the "r": "Margari"
        // becomes "Margai".
        press(KEY_LEFT);
        press(LEFT);
        assertEquals("Margai", field.getText());
        hold(LEFT, 1100);
        assertEquals("", field.getText());
        // Delete on an empty field keeps it empty and stays on the screen instead of leaving it.
        press(LEFT);
        assertEquals("", field.getText());
        assertEquals("Edit name", title());
    }

    @Test
    public void okKeepsTheTextAsTheMeasureAndLeaves() throws Exception {
        open("Margarita", "Ingredients", "tequila", "Measure: oz");
        assertEquals("Measure", title());
        hold(LEFT, 1100);
        type("dash");
        // Confirming stores the typed text as the ingredient's unit and returns to the ingredient
        // details, with the amount left as it was.
        press(RIGHT);
        assertEquals("Ingr. Details", title());
        assertArrayEquals(new String[] {"Name: tequila", "Quantity: 1 1/2", "Measure: dash"}, rows());
        assertEquals("dash", drink("Margarita").getUnit(0));
        assertEquals("1 1/2", drink("Margarita").getAmount(0));
    }
}
