/*
 * Watches a field's text, storing the text before each change in model.pendingText and passing
 * each change to owner.mirrorTyping; owner and model may be different objects.
 */
package com.dalleno.android.touchcontact;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final ContactEditText owner;
    final ContactEditText model;

    SearchTextWatcher(ContactEditText owner, ContactEditText model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Without a linked field nothing is reset, even when the text becomes empty.
        if(owner.linkedField == null) {
            return;
        }

        // Emptying the field clears the owner's three stored texts and sets the linked field to
        // the just-cleared accumulated text.
        if(editable.length() == 0) {
            owner.previousText = "";
            owner.committedText = "";
            owner.accumulatedText = "";
            owner.linkedField.setText(owner.accumulatedText);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        model.pendingText = text.toString();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        owner.mirrorTyping(text, start, before, count);
    }

}
