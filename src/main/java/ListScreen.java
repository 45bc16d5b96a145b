/*
 * Shows a scrolling list of rows under the frame that BaseCanvas draws, with the selected row
 * drawn white on a black bar. setItems replaces the rows and puts the selection and the view back
 * at the top. keyPressed moves the selection one row on up or down and shifts firstVisible just
 * enough to keep it in view. paintContent then draws from firstVisible as many rows as
 * getVisibleRows fits.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A list of rows; up and down move the highlighted selection and scroll the view.
 */
public abstract class ListScreen extends BaseCanvas {

    public Font itemFont;
    public String[] items = new String[0];
    public int selectedIndex = 0;
    /**
     * Index of the top row drawn; keyPressed keeps selectedIndex within firstVisible to
     * firstVisible + getVisibleRows() - 1.
     */
    public int firstVisible = 0;

    public ListScreen(String title, Font titleFont, Font itemFont) {
        super(title, titleFont);
        this.itemFont = itemFont;
    }

    /**
     * Called each time the screen is shown.
     */
    public abstract void onShow();

    protected final void showNotify() {
        onShow();
    }

    public final void setItems(String[] items) {
        this.items = items;
        selectedIndex = 0;
        firstVisible = 0;
        repaint();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final int getVisibleRows() {
        // Counts whole rows only: a content height of 100 with a row height of 14 gives 7 rows.
        return getContentHeight() / itemFont.getHeight();
    }

    public final int getExtraLines() {
        return extraLines(firstVisible, getVisibleRows(), items.length);
    }

    public final void paintContent(Graphics g) {
        paintFrame(g);
        g.setFont(itemFont);
        int y = getContentY();
        for (int i = firstVisible; i < items.length && i < firstVisible + getVisibleRows(); i++) {
            g.setColor(0);
            if (i == selectedIndex) {
                g.fillRect(0, y, getWidth(), itemFont.getHeight());
                g.setColor(0xffffff);
            }
            g.drawString(items[i], getContentX(), y, Graphics.TOP | Graphics.LEFT);
            y += itemFont.getHeight();
        }
    }

    public void keyPressed(int keyCode) {
        // The base call comes first so that the press is recorded and keyReleased can run soft key
        // commands; keys other than up and down then return early.
        super.keyPressed(keyCode);
        if (keyCode == KEY_UP && selectedIndex > 0) {
            selectedIndex--;
        } else if (keyCode == KEY_DOWN && selectedIndex < items.length - 1) {
            selectedIndex++;
        } else {
            return;
        }
        if (selectedIndex < firstVisible) {
            firstVisible = selectedIndex;
        } else if (selectedIndex >= firstVisible + getVisibleRows()) {
            firstVisible = selectedIndex - getVisibleRows() + 1;
        }
        repaint();
    }
}
