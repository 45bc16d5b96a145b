/**
 * Deletes the selected drink once the user confirms. It resets its store slot and asks the
 * application to save the change. It then swaps the dialog and the old list for a rebuilt delete
 * list.
 */
public class DeleteEntryAction implements Action
{
  public final DrinkMenu owner;

  public DeleteEntryAction(DrinkMenu owner)
  {
    this.owner = owner;
  }

    public final void onSelect() {
        if (owner.visibleCount > 0 && Application.drinkStore.slots[
                owner.indexMap[owner.getSelectedIndex()]].getIndex() >=
                0) {
            int drinkIndex = owner.indexMap[owner.getSelectedIndex()];
            if (drinkIndex < owner.drinkCount) {
                int n = Application.drinkStore.slots[drinkIndex].getRecordId();
                Application.drinkStore.markSlotSaved(Application.drinkStore.slots[drinkIndex].getFlagIndex());
                Application.drinkStore.slots[drinkIndex].reset();
                try {
                    owner.app.saveRecord(-1, n);
                } catch (Exception e) {
                    // A failed save is only logged; the slot is already reset and the list is
                    // still rebuilt.
                    System.out.println("NOT DELETE");
                }
                // Pops both the confirmation screen and the old list so the new menu is one level
                // deep and no longer shows the removed drink.
                ScreenStack.replaceTwo(new DrinkMenu("Delete Drinks", owner.app, 2));
            }
        }
        System.gc();
    }
}
