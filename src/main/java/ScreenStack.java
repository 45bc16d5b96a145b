/*
 * Static stack of screens that keeps its top screen current on UiUtil.display. push and pop change
 * one level, replace swaps the top and replaceTwo swaps the top two for one screen. reset unwinds
 * to the bottom screen. Each call then requests garbage collection and yields the thread.
 */
import java.util.Stack;

import javax.microedition.lcdui.Displayable;

public class ScreenStack {
    public static Stack screens = new Stack();

    public static void push(Displayable screen) {
        screens.push(screen);
        UiUtil.display.setCurrent(screen);
        System.gc();
        Thread.yield();
    }

    public static void pop() {
        screens.pop();
        // pop needs a screen beneath the top; otherwise peek throws EmptyStackException.
        UiUtil.display.setCurrent((Displayable) screens.peek());
        System.gc();
        Thread.yield();
    }

    public static void replace(Displayable screen) {
        screens.pop();
        System.gc();
        screens.push(screen);
        System.gc();
        UiUtil.display.setCurrent(screen);
        System.gc();
        Thread.yield();
    }

    public static void replaceTwo(Displayable screen) {
        screens.pop();
        System.gc();
        screens.pop();
        System.gc();
        screens.push(screen);
        System.gc();
        UiUtil.display.setCurrent(screen);
        System.gc();
        Thread.yield();
    }

    public static void reset() {
        // After the loop topScreen holds the bottom screen, the first one pushed, which becomes
        // the only entry.
        Displayable topScreen = null;
        while (!screens.empty()) {
            topScreen = (Displayable) screens.pop();
        }
        UiUtil.display.setCurrent(topScreen);
        screens.push(topScreen);
        System.gc();
        Thread.yield();
    }
}
