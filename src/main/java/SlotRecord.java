/*
 * Holds one recipe slot: a name, instructions, and seven parallel ingredient, amount and unit
 * entries, plus a slot index and record id that start at -1. Getters report empty text as null and
 * return null for indexes of 7 or more, while load, setEntry and the setters fill the slot and
 * reset empties it. write and read move the text fields as UTF strings in one fixed order, so the
 * two must change together. matchesIngredients tests the slot's ingredients against a list of
 * searched names.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;

public class SlotRecord {
    /**
     * Shared empty string that reset assigns to every text field, which makes the null-returning
     * getters treat the cleared slot as empty.
     */
    public String blank = "";
    public int index;
    public String name = new String();
    public String instructions;
    /**
     * These arrays, like amounts and units, are always length 7 and indexed in parallel, so slot i
     * of each belongs to the same ingredient.
     */
    public String[] ingredients = new String[7];
    public String[] amounts = new String[7];
    public String[] units = new String[7];
    public int recordId;
    public int flagIndex;

    /**
     * Index, record id and flag start at -1, and reset leaves every text field empty, so isUsed is
     * false until an index is set.
     */
    public SlotRecord(CocktailBook owner) {
        instructions = new String();
        for (int i = 0; i < 7; i++) {
            ingredients[i] = new String();
            amounts[i] = new String();
            units[i] = new String();
        }
        index = -1;
        recordId = -1;
        flagIndex = -1;
        reset();
    }

    /**
     * Copies the first seven elements of each caller array, so each must have at least seven
     * entries; recordId returns to -1 and flagIndex is kept.
     */
    public final void load(String name, String[] ingredients, String[] amounts, String[] units, int index, String instructions) {
        this.index = index;
        recordId = -1;
        this.name = name;
        this.instructions = instructions;
        for (int i = 0; i < 7; i++) {
            this.ingredients[i] = ingredients[i];
            this.amounts[i] = amounts[i];
            this.units[i] = units[i];
        }
    }

    /**
     * Gives the first slot whose ingredient is empty, or -1 when all seven hold text.
     */
    public final int findEmptySlot() {
        for (int i = 0; i < 7; i++) {
            if (ingredients[i].length() == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * flagIndex is not cleared here or by load(), so it survives a reset.
     */
    public final void reset() {
        index = -1;
        recordId = -1;
        name = blank;
        instructions = blank;
        for (int i = 0; i < 7; i++) {
            ingredients[i] = blank;
            amounts[i] = blank;
            units[i] = blank;
        }
    }

    public final String getUnit(int index) {
        // Indexes of 7 or more give null rather than reaching the array.
        if (index >= 7) {
            return null;
        }
        return units[index];
    }

    public final void setUnit(String unit, int index) {
        if (index >= 7) {
            return;
        }
        units[index] = unit;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getRecordId() {
        return recordId;
    }

    public final void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public final int getFlagIndex() {
        return flagIndex;
    }

    public final void setFlagIndex(int flagIndex) {
        this.flagIndex = flagIndex;
    }

    public final boolean isUsed() {
        // A slot counts as used once its index is 0 or more, as load or setIndex can make it.
        return index >= 0;
    }

    /**
     * An empty name is reported as null, as the instructions and ingredients are.
     */
    public final String getName() {
        if (name.length() > 0) {
            return name;
        }
        return null;
    }

    public final String getInstructions() {
        if (instructions.length() > 0) {
            return instructions;
        }
        return null;
    }

    public final String getIngredient(int index) {
        if (index >= 7) {
            return null;
        }
        if (ingredients[index].length() > 0) {
            return ingredients[index];
        }
        return null;
    }

    public final String getAmount(int index) {
        if (index >= 7) {
            return null;
        }
        if (amounts[index].length() > 0) {
            return amounts[index];
        }
        return null;
    }

    // index 0 is the name, 1..7 the ingredients, 8..14 the amounts
    public final void setEntry(String value, int index) {
        // For example, index 9 writes amounts[1], index 3 writes ingredients[2], and any index
        // outside 0..14 is ignored; units are set only through setUnit or load.
        if (index == 0) {
            name = value;
        } else if (index > 0 && index < 8) {
            ingredients[index - 1] = value;
        } else if (index > 7 && index < 15) {
            amounts[index - 8] = value;
        }
    }

    public final void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * Every non-null name must equal one of the seven ingredients, ignoring case, or the result is
     * false at once. It is true only if at least one name matched, so an empty or all-null array
     * gives false.
     */
    public final boolean matchesIngredients(String[] names) {
        boolean found = false;
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                for (int j = 0; j < 7; j++) {
                    // Case is ignored by lowercasing both sides, so a search for "GIN" matches an
                    // ingredient stored as "gin".
                    if (names[i].toLowerCase().compareTo(ingredients[j].toLowerCase()) == 0) {
                        found = true;
                        break;
                    }
                    // Reached only when the seventh ingredient also failed to match, meaning this
                    // name is absent from the slot.
                    if (j + 1 == 7) {
                        return false;
                    }
                }
            }
        }
        return found;
    }

    public final void write(DataOutputStream stream) throws Exception {
        // Field order here must mirror read: instructions, name, then an ingredient, amount and
        // unit for each of the seven slots.
        stream.writeUTF(instructions);
        stream.writeUTF(name);
        for (int i = 0; i < 7; i++) {
            stream.writeUTF(ingredients[i]);
            stream.writeUTF(amounts[i]);
            stream.writeUTF(units[i]);
        }
    }

    /**
     * Returns false if the stream ends partway, leaving fields already read replaced; other stream
     * errors are thrown to the caller.
     */
    public final boolean read(DataInputStream stream) throws Exception {
        try {
            instructions = stream.readUTF();
            name = stream.readUTF();
            for (int i = 0; i < 7; i++) {
                ingredients[i] = stream.readUTF();
                amounts[i] = stream.readUTF();
                units[i] = stream.readUTF();
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
