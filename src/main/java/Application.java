import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Bartender's Friend application MIDlet class.
 */
public class Application extends MIDlet implements Runnable {

    /**
     * Set in the constructor, so other classes can reach the running MIDlet through this field.
     */
    public static Application instance;

    // Display associated with the application
    //
    public static Display display;

    // True until the loader thread is started
    //
    public boolean firstStart = true;

    // RMS stuff
    //
    public static String storeName;

    // Meanwhile loading
    //
    public SplashScreen loadingScreen;
    /**
     * Created by the loader thread and shown for about two seconds before the main menu.
     */
    public SplashScreen introScreen;
    public Monitor monitor;
    /**
     * Becomes true when loading is nearly done; after that, startApp and pauseApp no longer touch
     * the monitor.
     */
    public boolean mainShown = false;

    // Global commands
    //
    public static Command backCommand = new Command("BACK");
    public Action backAction;

    /**
     * These shared objects stay null until run() creates them, so code reached before loading
     * finishes must not rely on them.
     */
    public static CocktailBook drinkStore = null;
    public static TextScreen aboutScreen = null;
    public static TextScreen helpScreen = null;
    public static TextScreen noNameAlert = null;
    public static TextScreen noSpaceAlert = null;
    public static AnimationCanvas animationCanvas = null;

    // Used to interrupt initialization.
    //
    public boolean aborted = false;

    /**
     * Enters main menu screen.
     */
    public final void showMainMenu() {
        ScreenStack.push(new MainMenu("Main Menu", this));
    }

    /**
     * Class constructor.
     */
    public Application() {

        // Remember static reference

        instance = this;

        // Prepare RMS

        storeName = "The Bartender's Friend";

        // Prepare display

        display = Display.getDisplay(this);

        // Prepare Monitor and loading screen

        monitor = new Monitor();
        // The loading screen gets its own EXIT command, since no other command exists yet while
        // loading runs.
        loadingScreen = new SplashScreen(false);
        Command exitCommand = new Command("EXIT");
        exitCommand.setAction(new QuitCommand(this));
        loadingScreen.addCommand(exitCommand, BaseCanvas.LEFT_SOFT_KEY);

        // The display reference is needed by playWarningSound().
        //
        UiUtil.setMidlet(this);

        // Remember that we will need to complete tasks, defined in run().

        firstStart = true;
    }

    /**
     * Exit application immediately.
     */
    public final void exitApp() {
        // destroyApp does nothing here, so leaving the application comes down to notifyDestroyed.
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Global RMS reading method.
     * Creates the store if it is missing, and loads recipes to CocktailBook.
     *
	 */
    private final boolean loadRecords() throws Exception {

        // The store is first opened without create, so that only a newly created store gets an
        // initial header written.
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, false);
        }
        catch(Exception e) {
        }
        // A failed open and a null result are both handled by creating the store.
        if (store == null)
        {
            try {
                store = RecordStore.openRecordStore(storeName, true);
            }
            catch(Exception e) {
        		// On failure run() carries on with the CocktailBook as it was constructed.
        		return false;
            }
            if (store == null)
                return false;

            drinkStore.saveSlotFlags(store, true);
        }

        // If the header does not read back, loading stops before any recipe is read, and the store
        // is closed first.
        boolean res = drinkStore.loadSlotFlags(store);
        if (!res) {
            store.closeRecordStore();
        	return false;
        }
        // Cleared before the enumeration, so records are not added on top of earlier contents.
        drinkStore.clear();
        // No filter, no comparator and no live updates: every record is visited once, in no
        // defined order.
        RecordEnumeration ren = store.enumerateRecords(null, null, false);
        try {
            while(ren.hasNextElement()) {
                drinkStore.loadRecord(store, ren.nextRecordId());
            }
        }
        finally {
            store.closeRecordStore();
        }
    	return true;
    }

    /**
     * Saves, updates or deletes a recipe record.
     *
     * @param id CocktailBook recipe index.
     * @param recordId RMS record Id
	 */
    public final void saveRecord(int id, int recordId) throws Exception {
        // With id >= 0, a negative recordId adds a new record and any other value overwrites that
        // record. With id < 0, recordId >= 0 deletes the record. If both are negative, only the
        // header is rewritten.
        RecordStore store = null;
        boolean opened;
        try {
            // A failed or null open falls through to a second open that creates the store;
            // exceptions from that second open reach the caller.
            store = RecordStore.openRecordStore(storeName, false);
            opened = true;
        }
        catch(Exception e) {
            opened = false;
        }
        if (store == null) {
            opened = false;
        }
        if (!opened)
            store = RecordStore.openRecordStore(storeName, true);
        // The store is closed also when a write fails, and the failure goes on to the caller.
        try {
            if (id >= 0) {
                if (recordId < 0)
                    drinkStore.addSlotRecord(store, id);
                else
                    drinkStore.saveRecord(store, id, recordId);
            }
            else {
                if (recordId >= 0)
                    store.deleteRecord(recordId);
            }
            // The header is rewritten after every call, including deletes; false here versus true
            // when the store is first created.
            drinkStore.saveSlotFlags(store, false);
        }
        finally {
            store.closeRecordStore();
        }
    }

    /**
     * Worker thread method for initializing an application and loading data.
     */
    public final void run() {
        // Each waitForSignal(0) blocks while pauseApp has cleared the monitor, so loading stops
        // between steps during a pause. Progress runs 1 to 9, matching SplashScreen.maxProgress.
        monitor.waitForSignal(0);
        loadingScreen.setProgress(1);

        // Prepare some common things

        backCommand.setAction(backAction = new MenuCommand(this));

        // Prepare help screen

        helpScreen = new TextScreen("Help", UiUtil.smallFont,
			"THE BARTENDER'S FRIEND\n" + 
			" Collect up to 50 of your favorite cocktail recipes.\n" + 
			" SELECT AN ITEM\n" + 
			" Up & Down\n" + 
			"Use the Drink Library to VIEW, EDIT & DELETE\n" + 
			" MOVE ON THE FIELDS\n" + 
			" Up & Down\n" + 
			"ENTER DATA\n" +
			" Alphanumeric Keys\n" + 
			" EXECUTE OPTION\n" + 
			" Right Soft Key",
			UiUtil.smallFont, false);
        // backCommand is static and shared by the help, alert, about and instruction screens; its
        // action is set once above.
        helpScreen.addCommand(backCommand, BaseCanvas.LEFT_SOFT_KEY);

        // Check abort flag

        if (aborted) {
            // The abort flag is checked between steps, so a requested stop ends the thread through
            // exitApp instead of finishing the load.
            exitApp();
            return;
        }

        monitor.waitForSignal(0);
        loadingScreen.setProgress(2);

        // Create messages

		noSpaceAlert = new TextScreen(null, UiUtil.smallFont,
			"Out of space. Delete one of your old records.",
			UiUtil.smallFont, true);
		noSpaceAlert.addCommand(backCommand, BaseCanvas.LEFT_SOFT_KEY);
		noNameAlert = new TextScreen(null, UiUtil.smallFont,
			"Unable to save\n without a name!",
			UiUtil.smallFont, true);
		noNameAlert.addCommand(backCommand, BaseCanvas.LEFT_SOFT_KEY);

        // Check abort flag

        if (aborted) {
            exitApp();
            return;
        }

        monitor.waitForSignal(0);
        loadingScreen.setProgress(3);

        // Prepare about screen

        aboutScreen = new TextScreen("About", UiUtil.smallFont,
            "The Bartender's Friend\n Version 1.1.5\n"+
            " \u00a92002 Northwind Labs. Published"+
            " and distributed under license by Northwind"+
            " Labs. Northwind (tm) is a trademark"+
            " of Northwind Labs. All rights reserved.",
            UiUtil.smallFont, false);
        aboutScreen.addCommand(backCommand, BaseCanvas.LEFT_SOFT_KEY);

        // Check abort flag

        if (aborted) {
            exitApp();
            return;
        }

        // Load graphics
        monitor.waitForSignal(0);
        System.gc();
        // The intro image is loaded only after a collection, while the loading screen still holds
        // its own image.
        introScreen = new SplashScreen(true);

        if (aborted) {
            exitApp();
            return;
        }

        loadingScreen.setProgress(4);
        monitor.waitForSignal(0);

        new List("All recipes", List.IMPLICIT);

        if (aborted) {
            exitApp();
            return;
        }

        loadingScreen.setProgress(5);
        monitor.waitForSignal(0);
        System.gc();
        System.out.println("Total Memore2 " + Runtime.getRuntime().freeMemory());

        // drinkStore exists only from here on, so loadRecords and anything using
        // Application.drinkStore must follow this step.
        drinkStore = new CocktailBook();
        if (aborted) {
            exitApp();
            return;
        }

        loadingScreen.setProgress(6);
        monitor.waitForSignal(0);
        System.gc();
        System.out.println("Total Memore2.5 " + Runtime.getRuntime().freeMemory());

        try {
            // A failed load is only logged; the application continues with whatever the CocktailBook
            // holds.
            loadRecords();
         }
        catch (Exception e) {
            System.out.println(""+ e);
            System.out.println("NOT Load");
         }
        // Demo drinks fill the free slots, except those whose slot flag is set.
        drinkStore.loadDrinks();

        if (aborted) {
            exitApp();
            return;
        }

        loadingScreen.setProgress(7);
        monitor.waitForSignal(0);
        System.gc();
        System.out.println("Total Memore3 " + Runtime.getRuntime().freeMemory());

        if (aborted) {
            exitApp();
            return;
        }

        loadingScreen.setProgress(8);
        monitor.waitForSignal(0);
        System.gc();
        System.out.println("Total Memore3 " + Runtime.getRuntime().freeMemory());

        animationCanvas = new AnimationCanvas();
        if (aborted) {
            exitApp();
            return;
        }

        loadingScreen.setProgress(9);
        System.gc();
        System.out.println("Total Memore4 " + Runtime.getRuntime().freeMemory());

        // Last steps:

        // Show intro for 2 seconds

        mainShown = true;
        // mainShown is already true, so pause and resume stop touching the monitor; dropping the
        // loading screen releases its image.
        loadingScreen = null;
        display.setCurrent(introScreen);
        introScreen.repaint();
        // The intro stays current for at least 2000 ms from this point before the main menu
        // replaces it.
        long t = System.currentTimeMillis();
        Thread.yield();
        while (t + 2000 > System.currentTimeMillis());

        showMainMenu();

        drinkStore.sortSlots();
        introScreen = null;

        firstStart = false;

        loadingScreen = null;
        System.gc();
        try {
           Thread.sleep(300);
        } catch (Exception err) {}
        System.gc();
        System.out.println("Total Memore " + Runtime.getRuntime().freeMemory());
    }

    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#startApp()
     */
    public final void startApp() {
        // On the first call the monitor is signaled before the thread starts, so its first wait
        // returns at once. Later calls re-signal only while loading is unfinished, which resumes a
        // paused loader.
        if (firstStart) {
            firstStart = false;
            monitor.signal(true);
            // Loading runs on its own thread, so startApp returns and the loading screen can be
            // painted.
            new Thread(this).start();
            display.setCurrent(loadingScreen);
        }
        else
            if (!mainShown)
                monitor.signal(true);
    }

    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    public final void pauseApp() {
        // Holds the loader thread while loading is still in progress.

        if (!mainShown)
            monitor.signal(false);
    }

    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public final void destroyApp(boolean unconditional) {
    }
}
