import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base of the application's screens: the title on top, the soft key labels at the bottom and the
 * content between them. A command's slot is the key code of its soft key, -20 the left one and
 * -21 the right one; the command runs when its key is released.
 */
public abstract class BaseCanvas extends Canvas {

    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int LEFT_SOFT_KEY = -20;
    public static final int RIGHT_SOFT_KEY = -21;

    /**
     * A key held this many milliseconds or more makes a long press.
     */
    public static final long LONG_PRESS = 1000;

    public String[] titleLines = new String[0];
    public Font titleFont = UiUtil.smallFont;
    public Command leftCommand;
    public Command rightCommand;
    public boolean editable = false;
    public int busy = 0;

    public int pressedKey = 0;
    public long pressTime;
    public long heldTime;

    public BaseCanvas() {
        setFullScreenMode(true);
    }

    /**
     * A title may hold '\n'; each part is a line of its own. A null title leaves no room for it.
     */
    public BaseCanvas(String title, Font titleFont) {
        this();
        this.titleFont = titleFont;
        if (title != null) {
            titleLines = UiUtil.splitLines(title);
        }
    }

    public abstract void paintContent(Graphics g);

    /**
     * 1 while there is more above the view, 2 or 4 while there is more below it.
     */
    public abstract int getExtraLines();

    /**
     * getExtraLines of a view that shows lines first to first + visible - 1 of total lines.
     */
    public static int extraLines(int first, int visible, int total) {
        return (first + visible < total ? 6 : 0) + (first > 0 ? 1 : 0);
    }

    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        paintContent(g);
    }

    public final void addCommand(Command command, int slot) {
        if (slot == LEFT_SOFT_KEY) {
            leftCommand = command;
        } else {
            rightCommand = command;
        }
        repaint();
    }

    public final void removeCommand(int slot) {
        addCommand(null, slot);
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * While non-zero the frame shows that the screen is busy.
     */
    public final void setBusy(int busy) {
        this.busy = busy;
    }

    public final int getContentX() {
        return 2;
    }

    public final int getContentY() {
        return titleLines.length * titleFont.getHeight() + 2;
    }

    /**
     * From the content's top to the line over the soft key labels.
     */
    public final int getContentHeight() {
        return getHeight() - UiUtil.smallFont.getHeight() - 2 - getContentY();
    }

    public final int getTextTop() {
        return getContentY();
    }

    /**
     * Draws the title, the soft key labels, the scroll wedges and the busy state.
     */
    public final void paintFrame(Graphics g) {
        int width = getWidth();
        int barY = getContentY() + getContentHeight();
        g.setColor(0);
        g.setFont(titleFont);
        for (int i = 0; i < titleLines.length; i++) {
            g.drawString(titleLines[i], width / 2, i * titleFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }
        if (titleLines.length > 0) {
            g.drawLine(0, getContentY() - 1, width, getContentY() - 1);
        }
        if (editable) {
            g.drawRect(0, getContentY(), width - 1, getContentHeight() - 1);
        }
        g.drawLine(0, barY, width, barY);
        g.setFont(UiUtil.smallFont);
        if (leftCommand != null) {
            g.drawString(leftCommand.label, 2, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        }
        if (rightCommand != null) {
            g.drawString(rightCommand.label, width - 2, getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        }
        int extraLines = getExtraLines();
        if ((extraLines & 1) != 0) {
            UiUtil.drawWedge(g, width / 2 - 6, barY + 4, 7, 3, 0);
        }
        if ((extraLines & 6) != 0) {
            UiUtil.drawWedge(g, width / 2 + 6, barY + 8, 7, 3, 2);
        }
        if (busy != 0) {
            String wait = "Please wait...";
            int boxWidth = UiUtil.smallFont.stringWidth(wait) + 8;
            int boxHeight = UiUtil.smallFont.getHeight() + 8;
            int x = (width - boxWidth) / 2;
            int y = (getHeight() - boxHeight) / 2;
            g.setColor(0xffffff);
            g.fillRect(x, y, boxWidth, boxHeight);
            g.setColor(0);
            g.drawRect(x, y, boxWidth, boxHeight);
            g.drawString(wait, width / 2, y + 4, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void keyPressed(int keyCode) {
        pressedKey = keyCode;
        pressTime = System.currentTimeMillis();
    }

    /**
     * Runs the command of a soft key released after its press reached this screen.
     */
    public final void keyReleased(int keyCode) {
        if (keyCode != pressedKey) {
            return;
        }
        pressedKey = 0;
        heldTime = System.currentTimeMillis() - pressTime;
        Command command = keyCode == LEFT_SOFT_KEY ? leftCommand : keyCode == RIGHT_SOFT_KEY ? rightCommand : null;
        if (command != null && command.action != null) {
            command.action.onSelect();
        }
    }

    /**
     * True when the key released last was held about a second or more.
     */
    public final boolean isLongPress() {
        return heldTime >= LONG_PRESS;
    }
}
