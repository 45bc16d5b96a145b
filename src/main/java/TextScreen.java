/*
 * Displays a text split at '\n' and wrapped at spaces to the width inside the content margins, and
 * scrolls it one line per up or down press. The constructor wraps once into lines, so the width
 * used is getWidth() at that moment. firstLine is the top line drawn, and paintContent draws as
 * many lines from there as fit. In dialog mode the lines are trimmed and centred, and the block is
 * boxed and centred vertically in the content area.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text wrapped to the screen's width; up and down scroll it. A dialog, such as an alert, has
 * its text centred in a box.
 */
public class TextScreen extends BaseCanvas {

    public Font textFont;
    public boolean dialog;
    public String[] lines;
    public int firstLine = 0;

    public TextScreen(String title, Font titleFont, String text, Font textFont, boolean dialog) {
        super(title, titleFont);
        this.textFont = textFont;
        this.dialog = dialog;
        wrap(text);
    }

    /**
     * Breaks each of the text's lines between words, so that each piece fits the width.
     */
    private final void wrap(String text) {
        Vector wrapped = new Vector();
        int width = getWidth() - 2 * getContentX();
        String[] paragraphs = UiUtil.splitLines(text);
        for (int i = 0; i < paragraphs.length; i++) {
            String line = null;
            int start = 0;
            // The <= lets the word after the last space be taken. A paragraph with no space is a
            // single word, and an empty paragraph still yields one empty line.
            while (start <= paragraphs[i].length()) {
                int end = paragraphs[i].indexOf(' ', start);
                if (end < 0) {
                    end = paragraphs[i].length();
                }
                String word = paragraphs[i].substring(start, end);
                // A line is stored only when one already exists, so a single word wider than the
                // width still gets a line of its own. Example: with width 100, "ab cd" stays one
                // line if it measures 100 or less; otherwise "ab" is stored and "cd" starts the
                // next line.
                if (line != null && textFont.stringWidth(line + " " + word) > width) {
                    wrapped.addElement(line);
                    line = word;
                } else {
                    line = line == null ? word : line + " " + word;
                }
                start = end + 1;
            }
            wrapped.addElement(line);
        }
        lines = new String[wrapped.size()];
        wrapped.copyInto(lines);
    }

    public final void rewind() {
        firstLine = 0;
    }

    public final int getVisibleLines() {
        return getContentHeight() / textFont.getHeight();
    }

    public final int getExtraLines() {
        return extraLines(firstLine, getVisibleLines(), lines.length);
    }

    public final void paintContent(Graphics g) {
        paintFrame(g);
        g.setColor(0);
        g.setFont(textFont);
        // Near the end fewer lines are drawn than fit: with 10 lines, firstLine 7 and 5 visible, 3
        // are shown.
        int shown = Math.min(lines.length - firstLine, getVisibleLines());
        int y = getContentY();
        if (dialog) {
            // Example: a content height of 100 and 3 lines of 14 leave 58 spare, so the block
            // starts 29 below the content top.
            y = y + (getContentHeight() - shown * textFont.getHeight()) / 2;
            g.drawRect(1, y - 2, getWidth() - 3, shown * textFont.getHeight() + 3);
        }
        for (int i = firstLine; i < firstLine + shown; i++) {
            if (dialog) {
                // A run of spaces yields empty words that leave spaces at a line's ends; trimming
                // removes them before centring.
                g.drawString(lines[i].trim(), getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString(lines[i], getContentX(), y, Graphics.TOP | Graphics.LEFT);
            }
            y += textFont.getHeight();
        }
    }

    public final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        if (keyCode == KEY_UP && firstLine > 0) {
            firstLine--;
        } else if (keyCode == KEY_DOWN && firstLine + getVisibleLines() < lines.length) {
            firstLine++;
        } else {
            return;
        }
        repaint();
    }
}
