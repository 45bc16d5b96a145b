/**
 * Opens a confirmation screen over the drink list. YES runs the menu's delete action and NO pops
 * back to the list.
 */
public class DeleteConfirmAction implements Action
{
  public final DrinkMenu owner;

  public DeleteConfirmAction(DrinkMenu owner)
  {
    this.owner = owner;
  }

    public final void onSelect() {
        this.owner.confirmDialog = new TextScreen(null, UiUtil.smallFont, "Are you sure\n you want\n to delete?", UiUtil.smallFont, true);
        owner.confirmDialog.addCommand(owner.yesButton, BaseCanvas.LEFT_SOFT_KEY);
        owner.confirmDialog.addCommand(owner.noButton, BaseCanvas.RIGHT_SOFT_KEY);
        ScreenStack.push(this.owner.confirmDialog);
        // The screen stack keeps the dialog, so this field only holds it while it is built.
        this.owner.confirmDialog = null;
        System.gc();
    }
}
