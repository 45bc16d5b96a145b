public class ClearTextAction implements Action
{
  public final TextInputCanvas owner;

  public ClearTextAction(TextInputCanvas owner)
  {
    this.owner = owner;
  }

    /**
     * Empty text does nothing. A long press clears everything and resets the view to the top line.
     * A short press removes the character before the cursor.
     */
    public final void onSelect() {
        if (owner.text.length() > 0) {
            if (owner.isLongPress()) {
                owner.text.delete(0, owner.text.length());
                owner.firstLine = 0;
                owner.lastLine = 0;
                TextInputCanvas.relayout(owner, 0);
                owner.cursorLine = owner.lastLine;
                owner.cursorPos = owner.text.length();
            } else {
                owner.deleteChar();
            }
        }
    }
}
