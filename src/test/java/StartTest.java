/*
 * Drives the program in the emulator through its start: the loading screen with its intro, the
 * main menu, exiting at two moments, and the Help and About text screens. The base test's own
 * start is switched off, so each test calls launch itself. The helpers launchUntilLoading and
 * assertEnded poll shared static state (Application.instance, the current screen, the MIDlet
 * context) until it changes, failing after about ten seconds. Most checks read the screen objects'
 * fields directly, next to the titles, rows and soft-key labels taken from the base class.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest extends EmulatorTest {

    /** These tests start the program themselves, to see it while it loads. */
    @Override
    public void startApplication() {
    }

    /** Starts the program and waits until its loading screen is shown. */
    static Application launchUntilLoading() throws InterruptedException {
        // The instance left by an earlier test is kept, so that the wait below ends only after the
        // new launch has put a different one in place.
        Application earlier = Application.instance;
        launch();
        long start = System.currentTimeMillis();
        // Waits for the new instance to show a splash screen that is not in its intro, which is
        // the loading phase; it spins with yield and fails after 10 seconds.
        while (Application.instance == earlier || !(current() instanceof SplashScreen) || ((SplashScreen) current()).intro) {
            assertTrue("no loading screen", System.currentTimeMillis() - start < 10000);
            Thread.yield();
        }
        return Application.instance;
    }

    @Test
    public void loadingScreenIntroThenMainMenu() throws Exception {
        Application app = launchUntilLoading();
        SplashScreen loading = app.loadingScreen;
        List<Integer> steps = new ArrayList<Integer>();
        long introShown = 0;
        while (!(current() instanceof MainMenu)) {
            // A step is recorded only when progress differs from the last recorded value, so
            // repeated samples of one value count once.
            if (steps.isEmpty() || steps.get(steps.size() - 1) != loading.progress) {
                steps.add(loading.progress);
            }
            // Only the first sighting of the intro sets introShown, so the 1500 ms check below
            // measures from the moment the intro began until the main menu appeared.
            if (introShown == 0 && current() instanceof SplashScreen && ((SplashScreen) current()).intro) {
                introShown = System.currentTimeMillis();
                assertNotNull(((SplashScreen) current()).image);
            }
            Thread.yield();
        }
        assertTrue("the intro was shown for " + (System.currentTimeMillis() - introShown) + " ms",
                introShown > 0 && System.currentTimeMillis() - introShown >= 1500);
        // The loader may pass several steps before this thread looks again, so only the order counts.
        assertTrue("progress " + steps, steps.get(steps.size() - 1) == 9);
        // Progress must rise strictly: [0, 3, 9] passes, while [0, 5, 3, 9] fails at the 3.
        for (int i = 1; i < steps.size(); i++) {
            assertTrue("progress " + steps, steps.get(i) > steps.get(i - 1));
        }
        // The image on top, and the bar below it filled to the end.
        Image painted = Image.createImage(120, 160);
        // The screen is painted into a 120x160 off-screen image so pixels can be read back:
        // (60,60) lies in the image area and (118,132) near the right end of the bar.
        loading.paint(painted.getGraphics());
        int[] pixel = new int[1];
        painted.getRGB(pixel, 0, 1, 60, 60, 1, 1);
        // The alpha byte is masked off, so only the RGB part is compared.
        assertEquals(0xdddddd, pixel[0] & 0xffffff);
        painted.getRGB(pixel, 0, 1, 118, 132, 1, 1);
        assertEquals(0, pixel[0] & 0xffffff);

        assertEquals("Main Menu", title());
        assertArrayEquals(new String[] {"Drink library", "Add a drink", "Surprise me!", "Help", "About"}, rows());
        assertEquals("EXIT|SELECT", softKeys());
        press(DOWN);
        press(DOWN);
        assertEquals(2, ((ListScreen) current()).getSelectedIndex());
        press(UP);
        assertEquals(1, ((ListScreen) current()).getSelectedIndex());
    }

    @Test
    public void exitWhileLoadingEndsTheProgram() throws Exception {
        Application app = launchUntilLoading();
        // As on an incoming call: the loader waits at its next step.
        MIDletBridge.getMIDletAccess().pauseApp();
        // Not press(): the loader may end the program at once, and with it the event queue.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(LEFT);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(LEFT);
        // Polls up to 500 times 20 ms, about 10 seconds, for the program to set aborted.
        for (int i = 0; i < 500 && !app.aborted; i++) {
            Thread.sleep(20);
        }
        // Resuming releases the paused loader, so it can act on the exit.
        MIDletBridge.getMIDletAccess().startApp();
        assertEnded(app);
        // mainShown staying false shows the main menu was never reached.
        assertFalse(app.mainShown);
    }

    /**
     * Passes once the emulator no longer holds a MIDlet context for the program, polling up to 500
     * times 20 ms before failing.
     */
    static void assertEnded(Application app) throws InterruptedException {
        for (int i = 0; i < 500 && MIDletBridge.getMIDletContext(app) != null; i++) {
            Thread.sleep(20);
        }
        assertNull("the program still runs", MIDletBridge.getMIDletContext(app));
    }

    @Test
    public void exitOnMainMenuEndsTheProgram() throws Exception {
        launch();
        waitFor(MainMenu.class);
        Application app = Application.instance;
        // Key events go straight to the display, as in the test above, because the exit may end
        // the event queue.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(LEFT);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(LEFT);
        assertEnded(app);
    }

    @Test
    public void helpAndAboutAreWrappedScrollAndStartAtTheTop() throws Exception {
        launch();
        waitFor(MainMenu.class);
        String[] screens = {"Help", "About"};
        String[] lines = {"SELECT AN ITEM", "Version 1.1.5"};
        // Each screen must contain its expected line, and every wrapped line must fit the screen
        // width when measured in the screen's text font.
        for (int s = 0; s < screens.length; s++) {
            choose(screens[s]);
            TextScreen screen = waitFor(TextScreen.class);
            assertEquals(screens[s], title());
            assertTrue(text(), text().contains(lines[s]));
            for (int i = 0; i < screen.lines.length; i++) {
                assertTrue(screen.lines[i], screen.textFont.stringWidth(screen.lines[i]) <= screen.getWidth());
            }
            back("Main Menu");
        }
        // The help goes on below the screen.
        choose("Help");
        TextScreen help = waitFor(TextScreen.class);
        assertEquals(6, help.getExtraLines());
        // Two steps down and one up leave the view one line from the top; the extra-line count the
        // test expects moves from 6 to 7 with it.
        press(DOWN);
        press(DOWN);
        press(UP);
        assertEquals(1, help.firstLine);
        assertEquals(7, help.getExtraLines());
        back("Main Menu");
        // Reopening Help must reset the view to its first line.
        choose("Help");
        assertEquals(0, waitFor(TextScreen.class).firstLine);
    }
}
