/*
 * Feeds the edits of a PhoneticEditText back into that owner. Before each change it records the
 * old text, and during the change it forwards the edit to the owner's handler. Once the field is
 * empty it resets the owner's three tracked texts and clears the linked edit text, but only when a
 * linked field exists.
 */
package com.dalleno.android.czlibrary.widget;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {

    final PhoneticEditText owner;

    EditTextWatcher(PhoneticEditText owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.linkedEditText == null) {
            return;
        }
        int length = s.length();
        if (length == 0) {
            owner.phoneticText = owner.lastText = owner.committedText = "";
            owner.linkedEditText.setText(owner.phoneticText);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.baseText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.onPhoneticTextChanged(s, start, before, count);
    }
}
