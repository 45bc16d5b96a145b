import java.util.Timer;

import javax.microedition.lcdui.Canvas;

/**
 * Multi-tap typing on a phone pad: a digit key gives the first of its characters that the owner
 * allows, and the same key pressed again while composing replaces that character with the next.
 * Composing ends after a pause, on another key or on commit().
 */
public class MultiTapInput {

    public static final String[] KEY_CHARS = { " 0", "1", "abc2", "def3", "ghi4", "jkl5", "mno6",
            "pqrs7", "tuv8", "wxyz9" };

    /**
     * Milliseconds of pause that end composing.
     */
    public static long TIMEOUT = 1000;

    public final TextInput owner;
    public boolean composing = false;
    public int lastKey = -1;
    public int charIndex;
    public Timer timer;

    public MultiTapInput(TextInput owner) {
        this.owner = owner;
    }

    /**
     * The characters of a digit key that the owner takes: lower case, then upper case letters,
     * then the key's other characters.
     */
    private final String keyChars(int keyCode) {
        String all = KEY_CHARS[keyCode - Canvas.KEY_NUM0];
        int mode = owner.getInputMode();
        StringBuffer lower = new StringBuffer();
        StringBuffer upper = new StringBuffer();
        StringBuffer other = new StringBuffer();
        for (int i = 0; i < all.length(); i++) {
            char c = all.charAt(i);
            if (Character.isLowerCase(c)) {
                if ((mode & 2) > 0) {
                    lower.append(c);
                }
                if ((mode & 1) > 0) {
                    upper.append(Character.toUpperCase(c));
                }
            } else if (((mode & 4) > 0 && Character.isDigit(c)) || owner.getAllowedChars().indexOf(c) > -1) {
                other.append(c);
            }
        }
        return lower.toString() + upper + other;
    }

    /**
     * False when the key gives nothing or the text is full.
     */
    public final synchronized boolean handleKey(int keyCode) {
        String chars = keyChars(keyCode);
        if (composing && keyCode == lastKey) {
            timer.cancel();
            charIndex = (charIndex + 1) % chars.length();
            owner.deleteChar();
        } else {
            commit();
            if (chars.length() == 0 || owner.getLength() >= owner.getMaxLength()) {
                return false;
            }
            composing = true;
            lastKey = keyCode;
            charIndex = 0;
        }
        owner.insertChar(chars.charAt(charIndex));
        timer = new Timer();
        timer.schedule(new ModeTimeoutTask(this), TIMEOUT);
        return true;
    }

    public final synchronized boolean isComposing() {
        return composing;
    }

    /**
     * Takes the pending character as it is.
     */
    public final synchronized void commit() {
        composing = false;
        lastKey = -1;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called by ModeTimeoutTask when the pause has passed.
     */
    public static void expire(MultiTapInput input) {
        input.commit();
        input.owner.refresh();
    }
}
