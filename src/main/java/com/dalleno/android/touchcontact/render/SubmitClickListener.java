/*
 * On a click, puts the text of the two fields into a new Intent under two extras keys, returns it
 * as the activity's result and finishes the activity.
 */
package com.dalleno.android.touchcontact.render;

import android.content.Intent;
import android.view.View;

import com.dalleno.android.czlibrary.request.task.BaseRequest;
import com.dalleno.android.touchcontact.ContactEditText;
import com.dalleno.android.touchcontact.SafeRunner;

class SubmitClickListener implements View.OnClickListener {
    final ContactEditText keyField;
    final EditContactActivity activity;
    final ContactEditText valueField;

    SubmitClickListener(EditContactActivity activity, ContactEditText keyField, ContactEditText valueField) {
        this.activity = activity;
        this.keyField = keyField;
        this.valueField = valueField;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(SafeRunner.decodeString(""), keyField.getText().toString());
        intent.putExtra(BaseRequest.unscramble(""), valueField.getText().toString());
        // Result code -1 equals Activity.RESULT_OK, so the caller that started this activity
        // receives both strings.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
