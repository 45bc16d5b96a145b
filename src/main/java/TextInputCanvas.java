/*
 * Multi-line text editor canvas: it word-wraps a StringBuffer into lines, draws a blinking cursor
 * and routes key input. lineEnds holds each wrapped line's last character index. layoutFrom fills
 * lineEnds from a given line until the text ends or linesVisible lines past firstLine exist, and
 * firstLine to lastLine is the window paintContent draws. Digit keys go to a MultiTapInput; other
 * keys move the cursor, delete or insert directly, while moveLeft, moveRight and moveCursor keep
 * cursorPos and cursorLine in step. OK saves through SaveTextAction, DELETE goes to
 * ClearTextAction, and a one-shot Timer renewed by each RepaintTask keeps the cursor blinking.
 */
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextInputCanvas extends BaseCanvas implements TextInput {
    /**
     * Pixels kept clear at the right edge; subtracted once from maxWidth.
     */
    protected static final int SCROLL_PAD = 3;
    /**
     * Margin on each side of the text; also offsets the top of the cursor bar.
     */
    protected static final int TEXT_INSET = 2;

    /**
     * Static, so each new canvas replaces the font used by every instance.
     */
    public static Font font;
    /**
     * Used by moveCursor as a typical character width to estimate how many characters lie left of
     * the cursor.
     */
    public char measureChar = 'W';

    /**
     * Whole lines that fit the content height, by integer division; for example, 100 pixels at 14
     * per line gives 7.
     */
    public int linesVisible;
    public int firstLine = 0;
    public int lastLine = 0;

    public StringBuffer text;
    /**
     * Insertion index into text, from 0 to text.length(); the cursor sits before this character.
     */
    public int cursorPos;
    // index of the last character of each wrapped line
    public int[] lineEnds = new int[50];
    public int cursorLine;

    /**
     * Direct key insertion stops at this length.
     */
    public int maxLength;
    /**
     * When false, the star, pound and digit keys only play a warning.
     */
    public boolean unrestricted = true;
    /**
     * Pixels a wrapped line may fill; for example, a 128-pixel-wide canvas gives 128 - 4 - 3 =
     * 121.
     */
    public final int maxWidth = getWidth() - 2 * TEXT_INSET - SCROLL_PAD;

    public int inputMode;
    public String allowedChars = new String();
    public boolean allowSpace = true;
    public Action okAction;
    public Action deleteAction;
    public MultiTapInput modeController;
    /**
     * fieldType, recipeIndex and slot are read by SaveTextAction to pick which record field
     * receives the text.
     */
    public int fieldType;
    public int recipeIndex;
    public int slot;

    /**
     * Delay in milliseconds between cursor toggles.
     */
    public static long BLINK_PERIOD = 600;
    public boolean cursorVisible = true;
    public Timer blinkTimer;

    public Command deleteButton = new Command("DELETE");
    public Command okButton = new Command("OK");

    /**
     * Passed back by SaveTextAction when it rebuilds the recipe screen.
     */
    public int mode;

    public TextInputCanvas(String title, Font titleFont,
                           String defaultText, Font textFont, int textLength, int inputMode, int fieldType,
                           int recipeIndex, int slotIndex, int operationMode) {
        super(title, titleFont);
        font = textFont;
        mode = operationMode;
        // Integer division, so a partly visible line is not counted.
        linesVisible = super.getContentHeight() / font.getHeight();
        maxLength = textLength;
        this.inputMode = inputMode;
        this.fieldType = fieldType;
        super.setEditable(true);
        slot = slotIndex;
        this.recipeIndex = recipeIndex;
        // Sets only the initial capacity; the buffer itself can grow.
        text = new StringBuffer(maxLength);
        // Default text is laid out with the cursor at its end, scrolled into view. Otherwise the
        // cursor starts at 0 on line 0.
        if (defaultText != null) {
            text.insert(0, defaultText);
            layoutFrom(0);
            // Each scrollBy moves the window one line and lays it out again, until the line
            // holding the final character is in view.
            while (!isLastLine(lastLine)) {
                scrollBy(1);
            }
            cursorLine = lastLine;
            cursorPos = text.length();
        }
        modeController = new MultiTapInput(this);
        // Space is accepted through both allowedChars and allowSpace.
        setAllowedChars(" ");
        initCommands();
        restartBlink();
    }

    private final void initCommands() {
        okAction = new SaveTextAction(this);
        deleteAction = new ClearTextAction(this);
        deleteButton.setAction(deleteAction);
        okButton.setAction(okAction);
        super.addCommand(okButton, RIGHT_SOFT_KEY);
        super.addCommand(deleteButton, LEFT_SOFT_KEY);
    }

    // one-shot timer; the task toggles the cursor and schedules the next blink
    private final void restartBlink() {
        // Cancelling the old timer stops its pending tick, so only one blink chain runs.
        if (blinkTimer != null) {
            blinkTimer.cancel();
        }
        RepaintTask task = new RepaintTask(this);
        blinkTimer = new Timer();
        blinkTimer.schedule(task, BLINK_PERIOD);
    }

    public final void paintContent(Graphics g) {
        Font currentFont;
        // The colour and font are restored at the end so painting leaves g as it found it.
        int color = g.getColor();
        currentFont = g.getFont();

        super.paintFrame(g);

        g.setFont(font);
        g.setColor(0);

        int lineX = super.getContentX();
        int lineY = super.getContentY();

        String content = null;
        if (text.length() > 0) {
            // Stops at the first line whose end is out of range for the current text. y advances
            // before drawing because the anchor is BOTTOM|LEFT.
            for (int line = firstLine; line <= lastLine; line++) {
                int lineStart = 0;
                if (line > 0) {
                    lineStart = lineStart(line);
                }
                int lineEnd = lineEnds[line];
                if (lineEnd >= lineStart && lineEnd < text.length()) {
                    char[] lineChars = new char[lineEnd - lineStart + 1];
                    text.getChars(lineStart, lineEnd + 1, lineChars, 0);
                    content = new String(lineChars);
                    lineY += font.getHeight();
                    g.drawString(content, lineX, lineY, Graphics.BOTTOM | Graphics.LEFT);
                } else {
                    break;
                }
            }
        }

        int cursorPixelX = cursorX();
        int cursorPixelY = cursorY();
        g.setColor(0);
        // While a multi-tap character is pending, the bar cursor is replaced by an inverted box
        // around the character just before cursorPos.
        if (!modeController.isComposing()) {
            if (cursorVisible) {
                g.drawLine(cursorPixelX, cursorPixelY + TEXT_INSET,
                        cursorPixelX, cursorPixelY + font.getHeight());
            }
        } else {
            // the character still being composed is drawn inverted
            if (cursorPos <= text.length()) {
                char highlightedChar = text.charAt(cursorPos - 1);
                // For example, a 6-pixel character with the cursor at x 50 starts at 50 - 1 - 6 +
                // 2 = 45, and the box is drawn from 44, 8 pixels wide.
                int highlightStartX =
                        cursorPixelX - 1 - font.charWidth(highlightedChar) + TEXT_INSET;
                g.fillRect(highlightStartX - 1, cursorPixelY,
                        font.charWidth(highlightedChar) + TEXT_INSET, font.getHeight() + 1);
                g.setColor(0xffffff);
                g.drawChar(highlightedChar, highlightStartX, cursorPixelY + font.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
            }
        }
        g.setColor(color);

        g.setFont(currentFont);
    }

    /**
     * Adds 6 when text continues past lastLine and 1 when lines are scrolled off the top; for
     * example, a view in the middle of long text gives 7.
     */
    public final int getExtraLines() {
        int extraLines = 0;
        if (!isLastLine(lastLine)) {
            extraLines = extraLines + 6;
        }
        if (firstLine > 0) {
            extraLines++;
        }
        return extraLines;
    }

    public final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        if (!unrestricted && (keyCode == KEY_POUND || keyCode == KEY_STAR || (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9))) {
            UiUtil.playWarningSound();
        } else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            // handleKey returns false for a digit it rejects, which plays a warning.
            if (modeController.handleKey(keyCode)) {
                repaint();
            } else {
                UiUtil.playWarningSound();
            }
        } else {
            // Any non-digit key first commits a pending multi-tap character so the cursor moves
            // over final text.
            modeController.commit();
            if (keyCode == BaseCanvas.KEY_DOWN) {
                // Down only moves when text continues beyond the end of the cursor's line.
                if (lineEnds[cursorLine] < text.length() - 1) {
                    moveCursor(1);
                    repaint();
                } else {
                    UiUtil.playWarningSound();
                }
            } else if (keyCode == BaseCanvas.KEY_UP) {
                if (cursorLine > 0) {
                    moveCursor(-1);
                    repaint();
                } else {
                    UiUtil.playWarningSound();
                }
            } else if (keyCode == BaseCanvas.KEY_LEFT) {
                if (cursorPos > 0) {
                    moveLeft();
                    repaint();
                } else {
                    UiUtil.playWarningSound();
                }
            } else if (keyCode == BaseCanvas.KEY_RIGHT) {
                if (cursorPos < text.length()) {
                    moveRight();
                    repaint();
                } else {
                    UiUtil.playWarningSound();
                }
            } else if (keyCode == KEY_STAR || keyCode == 8) {
                if (cursorPos > 0) {
                    deleteChar();
                    repaint();
                } else {
                    UiUtil.playWarningSound();
                }
            } else if (keyCode >= 32 && keyCode <= 126 && isAllowed((char) keyCode) && text.length() < maxLength) {
                insertChar((char) keyCode);
            } else {
                super.keyPressed(keyCode);
            }
        }
    }

    private final void moveLeft() {
        cursorPos--;
        if (cursorLine > 0 && cursorPos <= lineEnds[cursorLine - 1] + 1) {
            cursorLine--;
            if (cursorLine < firstLine) {
                scrollBy(-1);
            }
        }
    }

    /**
     * Moves to the adjacent line, keeping x as close as possible. A line below the view is laid
     * out now, since its end may be left from an earlier layout. Callers check that the target
     * line exists.
     */
    private final void moveCursor(int direction) {
        int newLine = cursorLine + direction;

        if (direction > 0 && newLine > lastLine) {
            lineEnds[newLine] = lineBreak(lineEnds[cursorLine] + 1);
        }

        char[] lineCharacters = lineChars(newLine);

        int currentCursorX = cursorX();
        // Estimates the character count from the cursor x in measureChar widths, capped at the
        // line length; fitChars then extends it while the prefix still fits within that x.
        int triedChars = Math.min(currentCursorX / font.charWidth(measureChar),
                lineCharacters.length);

        int visibleCharCount = fitChars(lineCharacters, triedChars, currentCursorX);
        int lineStart = 0;
        if (newLine > 0) {
            lineStart = lineEnds[newLine - 1] + 1;
        }

        cursorPos = lineStart + visibleCharCount;
        cursorLine = cursorLine + direction;
        if (cursorLine < firstLine || cursorLine > lastLine) {
            scrollBy(direction);
        }
    }

    /**
     * Copies a line from just after the previous line's end through its own end, inclusive.
     */
    private final char[] lineChars(int lineNumber) {
        int lineStart = 0;
        if (lineNumber > 0) {
            lineStart = lineEnds[lineNumber - 1] + 1;
        }
        int lineEnd = lineEnds[lineNumber];

        char[] lineText = new char[lineEnd - lineStart + 1];
        text.getChars(lineStart, lineEnd + 1, lineText, 0);
        return lineText;
    }

    /**
     * Content x plus the pixel width of the characters from the line start up to cursorPos; at
     * cursorPos 0 it is the content x.
     */
    private final int cursorX() {
        int cursorX = super.getContentX();
        int lineStart = 0;

        if (cursorPos > 0) {
            if (cursorLine > 0) {
                lineStart = lineStart(cursorLine);
            }

            int charsUpToCursor = cursorPos - lineStart;
            if (charsUpToCursor > 0) {
                char[] lineText = new char[charsUpToCursor];
                text.getChars(lineStart, cursorPos, lineText, 0);
                cursorX = cursorX + font.charsWidth(lineText, 0, charsUpToCursor);
            }
        }

        return cursorX;
    }

    /**
     * Counts up from triedChars while the next longer prefix still fits in availableWidth. For
     * example, with triedChars 3, prefixes of 4 and 5 fitting and 6 not fitting, it returns 5.
     */
    private final int fitChars(char[] lineChars, int triedChars, int availableWidth) {
        int charsFitting = triedChars;
        for (int additionalChars = 1;
             charsFitting <= lineChars.length && triedChars + additionalChars <= lineChars.length &&
                     font.charsWidth(lineChars, 0, triedChars + additionalChars) <= availableWidth;
             charsFitting++) {
            additionalChars++;
        }
        return charsFitting;
    }

    /**
     * Text top plus one font height for each row below firstLine; at cursorPos 0 it stays on the
     * top row.
     */
    private final int cursorY() {
        int y = super.getTextTop();
        if (cursorPos > 0) {
            y = y + (cursorLine - firstLine) * font.getHeight();
        }
        return y;
    }

    /**
     * Shifts the window one line either way, then lays out from the new first line, which also
     * recomputes lastLine.
     */
    private final void scrollBy(int direction) {
        firstLine = firstLine + direction;
        lastLine = lastLine + direction;
        layoutFrom(firstLine);
    }

    // recomputes line breaks from the given line until the text ends or the view is full
    private final void layoutFrom(int fromIndex) {
        int lastCharacterPosition = text.length() - 1;
        if (lastCharacterPosition < 0) {
            return;
        }
        int lastLineEnd = -1;
        lastLine = fromIndex;
        // Each pass breaks one line starting after the previous end; empty text returned earlier
        // and leaves lastLine unchanged.
        while (lastLineEnd != lastCharacterPosition && lastLine - firstLine < linesVisible) {
            lastLineEnd = lineBreak(lineStart(lastLine));
            lineEnds[lastLine] = lastLineEnd;
            lastLine++;
        }
        // lastLine was advanced past the final line written, so it steps back one.
        lastLine--;
    }

    // a single space that starts a wrapped line is skipped
    private final int lineStart(int lineNumber) {
        int start = 0;
        if (lineNumber > 0) {
            start = lineEnds[lineNumber - 1] + 1;
            int lastCharacter = text.length() - 1;
            // For example, with the previous line ending at 9, a single space at 10 followed by a
            // letter makes the line start at 11; two spaces keep it at 10.
            if (start < lastCharacter && text.charAt(start) == ' ' && start + 1 < lastCharacter &&
                    text.charAt(start + 1) != ' ') {
                start++;
            }
        }
        return start;
    }

    // last index that fits in maxWidth, moved back to a space when a word would be cut
    private final int lineBreak(int lineStart) {
        int lineEnd = lineStart;
        int totalLineWidth = 0;
        int lastCharacter = text.length() - 1;
        char currentChar;
        while (true) {
            // Adds character widths until one overflows maxWidth, then backs off to the character
            // before it.
            currentChar = text.charAt(lineEnd);
            totalLineWidth = totalLineWidth + font.charWidth(currentChar);
            if (totalLineWidth > maxWidth) {
                --lineEnd;
                break;
            }
            if (lineEnd == lastCharacter) {
                break;
            }
            lineEnd++;
        }
        // A following non-space means a word would be split, so the break moves back to the last
        // space after lineStart, with the space kept at the line's end. For example, for "ab cdef"
        // with room for five characters, the end at 'd' moves back to the space at index 2. With
        // no space, the word is cut.
        if (lineEnd < lastCharacter && text.charAt(lineEnd + 1) != ' ') {
            int i = lineEnd;
            while (i > lineStart) {
                if (text.charAt(i) == ' ') {
                    return i;
                }
                i--;
            }
            return lineEnd;
        }
        return lineEnd;
    }

    private final boolean isLastLine(int lineNumber) {
        if (text == null) {
            return false;
        }
        // True when there is no text or the line ends at the final character.
        return text.length() == 0 || lineEnds[lineNumber] == text.length() - 1;
    }

    public final void setAllowedChars(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    /**
     * Inserts at cursorPos and lays out again from the cursor's line, then advances the cursor,
     * which may move it to the next line or scroll.
     */
    public final void insertChar(char character) {
        text.insert(cursorPos, character);
        layoutFrom(cursorLine);
        moveRight();
        repaint();
    }

    /**
     * Removes the character before the cursor, so cursorPos must be above 0. Layout restarts one
     * line above, because the shortened text may now fit on the previous line.
     */
    public final void deleteChar() {
        text.deleteCharAt(cursorPos - 1);
        // If the cursor's line now ends at the final character, lastLine is pulled back to it
        // before the layout.
        if (lineEnds[cursorLine] == text.length() - 1) {
            lastLine = cursorLine;
        }
        int startLine = 0;
        if (cursorLine > 0) {
            startLine = cursorLine - 1;
        }
        layoutFrom(startLine);
        moveLeft();
    }

    /**
     * Accessors of the TextInput interface, passed to the MultiTapInput as this canvas.
     */
    public final int getLength() {
        return text.length();
    }

    public final int getMaxLength() {
        return maxLength;
    }

    public final int getInputMode() {
        return inputMode;
    }

    public final String getAllowedChars() {
        return allowedChars;
    }

    // inputMode bits: 4 digits, 1 upper case, 2 lower case
    private final boolean isAllowed(char c) {
        return ((inputMode & 4) > 0 && Character.isDigit(c)) ||
                ((inputMode & 1) > 0 && Character.isUpperCase(c)) ||
                ((inputMode & 2) > 0 && Character.isLowerCase(c)) ||
                (allowedChars.length() > 0 && allowedChars.indexOf(c) > -1) ||
                (allowSpace && c == ' ');
    }

    public final String getText() {
        return text.toString();
    }

    public final void moveRight() {
        if (cursorPos > lineEnds[cursorLine]) {
            cursorLine++;
            if (cursorLine > lastLine) {
                if (cursorLine - firstLine == linesVisible) {
                    scrollBy(1);
                } else {
                    lastLine++;
                }
            }
        }
        cursorPos++;
    }

    public final void refresh() {
        repaint();
    }

    /**
     * Static entry to layoutFrom, used by ClearTextAction after it empties the text.
     */
    public static void relayout(TextInputCanvas canvas, int fromLine) {
        canvas.layoutFrom(fromLine);
    }

    /**
     * Called by RepaintTask after each toggle to schedule the next one.
     */
    public static void restartBlinking(TextInputCanvas canvas) {
        canvas.restartBlink();
    }

}
