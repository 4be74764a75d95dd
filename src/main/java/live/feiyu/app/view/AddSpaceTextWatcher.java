package live.feiyu.app.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Limits an EditText to a length and, for bank card numbers, groups what is typed in fours with a
 * space between: "6222020200112233" shows as "6222 0202 0011 2233". The spaces are part of the
 * text, so readers strip them again.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /** Groups of four characters. */
        bankCardNumberType
    }

    private final EditText editText;
    private SpaceType spaceType;
    private boolean formatting;
    /** Where a lone space was just deleted, or -1. */
    private int deletedSpaceAt = -1;

    /**
     * Installs itself on the EditText. maxLength counts the spaces too.
     */
    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        format(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A backspace right after a space removes only the space; the digit before it goes too,
        // or the space would come straight back.
        deletedSpaceAt = !formatting && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        if (deletedSpaceAt > 0 && spaceType == SpaceType.bankCardNumberType) {
            int at = deletedSpaceAt;
            deletedSpaceAt = -1;
            formatting = true;
            s.delete(at - 1, at);
            formatting = false;
        }
        format(s);
    }

    private void format(Editable s) {
        if (spaceType != SpaceType.bankCardNumberType) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // Characters before the cursor, spaces not counted, to put the cursor back after them.
        int charsBeforeCursor = 0;
        StringBuilder grouped = new StringBuilder();
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                continue;
            }
            if (i < cursor) {
                charsBeforeCursor++;
            }
            if (count > 0 && count % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(c);
            count++;
        }
        if (grouped.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), grouped);
        formatting = false;
        int selection = 0;
        for (int seen = 0; selection < s.length() && seen < charsBeforeCursor; selection++) {
            if (s.charAt(selection) != ' ') {
                seen++;
            }
        }
        editText.setSelection(Math.min(selection, s.length()));
    }
}
