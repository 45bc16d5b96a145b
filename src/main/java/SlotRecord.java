import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;

public class SlotRecord {
    public String blank = "";
    public int selectedIndex;
    public String title = new String();
    public String summary;
    public String[] labels = new String[7];
    public String[] altLabels = new String[7];
    public String[] notes = new String[7];
    public int focusIndex;
    public int anchorIndex;

    public SlotRecord(CocktailBook owner) {
        summary = new String();
        for (int i = 0; i < 7; i++) {
            labels[i] = new String();
            altLabels[i] = new String();
            notes[i] = new String();
        }
        selectedIndex = -1;
        focusIndex = -1;
        anchorIndex = -1;
        reset();
    }

    /**
     * The three arrays must each hold at least seven entries.
     */
    public final void load(String title, String[] labels, String[] altLabels, String[] notes, int selectedIndex, String summary) {
        this.selectedIndex = selectedIndex;
        focusIndex = -1;
        this.title = title;
        this.summary = summary;
        for (int i = 0; i < 7; i++) {
            this.labels[i] = labels[i];
            this.altLabels[i] = altLabels[i];
            this.notes[i] = notes[i];
        }
    }

    /**
     * Gives the first slot whose label is empty, or -1 when all seven hold text.
     */
    public final int findEmptySlot() {
        for (int i = 0; i < 7; i++) {
            if (labels[i].length() == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * anchorIndex is not cleared here or by load(), so it survives a reset.
     */
    public final void reset() {
        selectedIndex = -1;
        focusIndex = -1;
        title = blank;
        summary = blank;
        for (int i = 0; i < 7; i++) {
            labels[i] = blank;
            altLabels[i] = blank;
            notes[i] = blank;
        }
    }

    /**
     * Slots run 0..6. Index 7 or above yields null.
     */
    public final String getNote(int index) {
        if (index >= 7) {
            return null;
        }
        return notes[index];
    }

    public final void setNote(String note, int index) {
        if (index >= 7) {
            return;
        }
        notes[index] = note;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getFocusIndex() {
        return focusIndex;
    }

    public final void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public final int getAnchorIndex() {
        return anchorIndex;
    }

    public final void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public final boolean hasSelection() {
        return selectedIndex >= 0;
    }

    /**
     * An empty title is reported as null, as the summary and labels are.
     */
    public final String getTitle() {
        if (title.length() > 0) {
            return title;
        }
        return null;
    }

    public final String getSummary() {
        if (summary.length() > 0) {
            return summary;
        }
        return null;
    }

    public final String getLabel(int index) {
        if (index >= 7) {
            return null;
        }
        if (labels[index].length() > 0) {
            return labels[index];
        }
        return null;
    }

    public final String getAltLabel(int index) {
        if (index >= 7) {
            return null;
        }
        if (altLabels[index].length() > 0) {
            return altLabels[index];
        }
        return null;
    }

    // index 0 is the title, 1..7 the labels, 8..14 the alternate labels
    public final void setEntry(String value, int index) {
        if (index == 0) {
            title = value;
        } else if (index > 0 && index < 8) {
            labels[index - 1] = value;
        } else if (index > 7 && index < 15) {
            altLabels[index - 8] = value;
        }
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Every non-null name must equal one of the seven labels, ignoring case, or the result is
     * false at once. It is true only if at least one name matched, so an empty or all-null array
     * gives false.
     */
    public final boolean matchesLabels(String[] names) {
        boolean found = false;
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                for (int j = 0; j < 7; j++) {
                    if (names[i].toLowerCase().compareTo(labels[j].toLowerCase()) == 0) {
                        found = true;
                        break;
                    }
                    if (j + 1 == 7) {
                        return false;
                    }
                }
            }
        }
        return found;
    }

    /**
     * The order here is the stored format and must match read(). The three index fields are not
     * written.
     */
    public final void write(DataOutputStream stream) throws Exception {
        stream.writeUTF(summary);
        stream.writeUTF(title);
        for (int i = 0; i < 7; i++) {
            stream.writeUTF(labels[i]);
            stream.writeUTF(altLabels[i]);
            stream.writeUTF(notes[i]);
        }
    }

    /**
     * Reads in the exact order write() uses. On end of stream it returns false, and fields read
     * before that keep their new values.
     */
    public final boolean read(DataInputStream stream) throws Exception {
        try {
            summary = stream.readUTF();
            title = stream.readUTF();
            for (int i = 0; i < 7; i++) {
                labels[i] = stream.readUTF();
                altLabels[i] = stream.readUTF();
                notes[i] = stream.readUTF();
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
