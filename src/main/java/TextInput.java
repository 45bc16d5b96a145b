/**
 * The text that MultiTapInput types into.
 */
public interface TextInput {

    public int getLength();

    public int getMaxLength();

    /**
     * Bits of the characters allowed: 1 upper case, 2 lower case, 4 digits.
     */
    public int getInputMode();

    /**
     * Characters allowed beside those of the input mode.
     */
    public String getAllowedChars();

    public void insertChar(char character);

    /**
     * Removes the character before the cursor.
     */
    public void deleteChar();

    public void refresh();
}
