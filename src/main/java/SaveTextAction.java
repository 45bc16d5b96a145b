public class SaveTextAction implements Action
{
  public final TextInputCanvas owner;

  public SaveTextAction(TextInputCanvas owner)
  {
    this.owner = owner;
  }

    /**
     * The blink timer is cancelled first so no tick repaints a dismissed screen. With a negative
     * recipeIndex nothing is saved and the screen stays.
     */
    public final void onSelect() {
        if (owner.blinkTimer != null) {
            owner.blinkTimer.cancel();
        }
        String text = owner.getText();
        if (owner.recipeIndex >= 0) {
            // fieldType picks the target: 0 instructions, 1 text index 0, 2 text index 1+slot, 3 text
            // index 8+slot, 4 unit of slot. For example, slot 2 writes text index 3 for type 2 and
            // 10 for type 3. Null text is saved as "".
            if (owner.fieldType == 0) {
                Application.drinkStore.slots[owner.recipeIndex].setInstructions(text !=
                        null ? text : "");
            } else if (owner.fieldType == 1) {
                Application.drinkStore.slots[owner.recipeIndex].setEntry(text !=
                        null ? text : "", 0);
            } else if (owner.fieldType == 2) {
                Application.drinkStore.slots[owner.recipeIndex].setEntry(text !=
                        null ? text : "", 1 + owner.slot);
            } else if (owner.fieldType == 3) {
                Application.drinkStore.slots[owner.recipeIndex].setEntry(text !=
                        null ? text : "",
                        8 + owner.slot);
            } else if (owner.fieldType == 4) {
                Application.drinkStore.slots[owner.recipeIndex].setUnit(text !=
                        null ? text : "", owner.slot);
            }
            owner.deleteButton = null;
            owner.okButton = null;
            // Ingredient fields (types 2–4) go back to a new ingredient detail screen. Type 1
            // replaces this screen and the one beneath it with a fresh recipe screen. Type 0 just
            // pops.
            if (owner.fieldType > 1 && owner.fieldType < 5) {
                ScreenStack.replace(new IngredientEditScreen("Ingr. Details", owner.recipeIndex, owner.slot));
            } else if (owner.fieldType == 1) {
                ScreenStack.replaceTwo(new RecipeEditScreen("Edit Details", owner.recipeIndex, owner.mode,
                        Application.instance,
                        false));
            } else {
                ScreenStack.pop();
            }
        }
    }
}
