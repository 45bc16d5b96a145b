/*
 * Holds shared UI helpers: the small system font, the MIDlet and Display registered by
 * Application, a warning beep, a wedge-drawing routine and a newline splitter. setMidlet must run
 * before playWarningSound can sound or ExitAction can end the application.
 */
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class UiUtil {

    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    static {
        // The other system font variants are fetched once here and the results are discarded.
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    /**
     * The same Font object as smallFont.
     */
    public static final Font defaultFont = smallFont;

    public static MIDlet midlet;
    public static Display display;

    /* Draws a triangle of horizontal lines, going down, or up when orientation is 2. */
    public static void drawWedge(Graphics g, int x, int y, int width, int height, int orientation) {
        int x2, yAddition;
        // An even width drops by one so the rows grow symmetrically from a single point; for
        // example, width 6 becomes 5.
        width = (width % 2 == 0) ? (width - 1) : width;
        // orientation == 2 draws rows upward from y; any other value draws downward.
        yAddition = (orientation == 2) ? (-1) : 1;
        x2 = 0;
        int htCount = 0;
        // Each row starts one pixel further left and is two pixels wider. With width 5 and height
        // 10, rows of 1, 3 and 5 pixels are drawn, stopping when the width runs out before the
        // height.
        while (x2 <= width && htCount <= height) {
            g.drawLine(x, y, x + x2, y);
            x--;
            x2 += 2;
            y += yAddition;
            htCount++;
        }
    }

    public static void setMidlet(MIDlet m) {
        midlet = m;
        display = Display.getDisplay(midlet);
    }

    public static void playWarningSound() {
         // Does nothing until setMidlet has stored a Display.
         if (display != null)
         AlertType.WARNING.playSound(display);
    }

    /**
     * Splits on '\n' only. Text with no newline comes back as a one-element array holding the same
     * string, and a trailing newline yields a final empty line; for example, "a\n" gives "a" and
     * "".
     */
    public static String[] splitLines(String s) {
        Vector lines = new Vector();
        /* Split string by newline. */
        /* Find all '\n' chars. */
        int p0 = 0;
        int newline = -1;
        int totalLines = 0;
        while ((newline = s.indexOf('\n', p0)) > -1) {
            lines.addElement(s.substring(p0, newline));
            p0 = newline + 1;
            totalLines++;
        }
        String[] linesOut;

        if (totalLines > 0) {
            lines.addElement(s.substring(p0));
            linesOut = new String[lines.size()];
            lines.copyInto(linesOut);
        }
        else {
            linesOut = new String[1];
            linesOut[0] = s;
        }
        return linesOut;
    }
}
