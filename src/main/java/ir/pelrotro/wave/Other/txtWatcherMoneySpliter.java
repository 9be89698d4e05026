/*
 * A TextWatcher bound to one EditText that rewrites the field's text after each edit. It keeps no
 * state but that field.
 */
package ir.pelrotro.wave.Other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of an amount field by thousands while typing ("1250000" shows as
 * "1,250,000"); readers strip the commas before use.
 */
public class txtWatcherMoneySpliter implements TextWatcher {
    private final EditText editText;

    public txtWatcherMoneySpliter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String plain = Extra.FaArNum2EnNum(s.toString()).replace(",", "");
        String grouped = Extra.seRaghmBandi(plain, false);
        // Leaving text that is already grouped alone avoids a needless rewrite and keeps the
        // cursor where the user put it.
        if (grouped.equals(s.toString())) return;
        // Detaching around setText keeps this watcher from running again on its own rewrite.
        editText.removeTextChangedListener(this);
        editText.setText(grouped);
        // Moves the cursor to the end, because the commas shift positions. An edit made mid-number
        // therefore jumps the cursor to the end.
        editText.setSelection(grouped.length());
        editText.addTextChangedListener(this);
    }
}
