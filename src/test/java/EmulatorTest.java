import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the real Application in MicroEmulator, headless with its record store in memory, on a
 * 120x160 screen, the size its art is drawn for, and presses keys on its display as the phone
 * would.
 */
public abstract class EmulatorTest {

    static final int LEFT = -20, RIGHT = -21, UP = -1, DOWN = -2, KEY_LEFT = -3, KEY_RIGHT = -4;

    /** Starts the program and waits for its main menu. */
    @Before
    public void startApplication() throws Exception {
        launch();
        waitForMainMenu();
    }

    static void launch() {
        launch(160);
    }

    static void launch(int screenHeight) {
        // The screen history is static and would still hold the screens of an earlier start.
        ScreenStack.screens.removeAllElements();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "120", "" + screenHeight, "Application"});
    }

    /** Starts the program again over the record store of the last start, and waits for its main menu. */
    static void restart() throws InterruptedException {
        Application first = Application.instance;
        ScreenStack.screens.removeAllElements();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        for (int i = 0; i < 500 && Application.instance == first; i++) {
            Thread.sleep(20);
        }
        waitForMainMenu();
    }

    /** Waits for the main menu and for the loader, which sorts the drinks just after showing it. */
    static void waitForMainMenu() throws InterruptedException {
        waitFor(MainMenu.class);
        for (int i = 0; i < 500 && Application.instance.introScreen != null; i++) {
            Thread.sleep(20);
        }
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    /** Waits until the program has handled the events put before this call. */
    static void sync() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            Application.display.callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            assertTrue("the program stopped handling events", done.await(10, TimeUnit.SECONDS));
        }
    }

    static void press(int key) throws InterruptedException {
        hold(key, 0);
    }

    static void hold(int key, long millis) throws InterruptedException {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
        sync();
        Thread.sleep(millis);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
        sync();
    }

    /** Types the characters as on a computer keyboard. */
    static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    static <T> T waitFor(Class<T> screen) throws InterruptedException {
        for (int i = 0; i < 500 && !screen.isInstance(current()); i++) {
            Thread.sleep(20);
        }
        assertTrue("expected " + screen.getName() + ", showing " + current(), screen.isInstance(current()));
        return screen.cast(current());
    }

    static String title() {
        return String.join("\n", ((BaseCanvas) current()).titleLines);
    }

    static String[] rows() {
        return ((ListScreen) current()).items;
    }

    static String text() {
        return String.join("\n", ((TextScreen) current()).lines);
    }

    static String softKeys() {
        BaseCanvas screen = (BaseCanvas) current();
        return (screen.leftCommand == null ? "" : screen.leftCommand.label) + "|"
                + (screen.rightCommand == null ? "" : screen.rightCommand.label);
    }

    /** Moves the highlight to each row in turn and presses the right soft key on it. */
    static void choose(String... path) throws InterruptedException {
        for (int p = 0; p < path.length; p++) {
            ListScreen list = waitFor(ListScreen.class);
            int index = Arrays.asList(list.items).indexOf(path[p]);
            assertTrue(path[p] + " is not in " + Arrays.asList(list.items), index >= 0);
            while (list.getSelectedIndex() != index) {
                press(list.getSelectedIndex() < index ? DOWN : UP);
            }
            press(RIGHT);
        }
    }

    /** Goes back with the left soft key and checks the title of the screen it shows. */
    static void back(String expectedTitle) throws InterruptedException {
        press(LEFT);
        assertEquals(expectedTitle, title());
    }

    static int records() throws Exception {
        RecordStore store = RecordStore.openRecordStore(Application.storeName, false);
        int records = store.getNumRecords();
        store.closeRecordStore();
        return records;
    }

    static SlotRecord drink(String name) {
        for (int i = 0; i < Application.drinkStore.getCapacity(); i++) {
            if (name.equals(Application.drinkStore.slots[i].getName())) {
                return Application.drinkStore.slots[i];
            }
        }
        return null;
    }
}
