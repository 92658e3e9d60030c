package com.dalleno.android.touchcontact.render;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalleno.android.touchcontact.ContactEditText;

/**
 * Key and value editor of the board: a one-line key with a list of words to add to it, a value of digits and
 * colons, and submit and cancel. SubmitClickListener hands both texts back in the result.
 */
public class EditContactActivity extends Activity {

    static EditContactActivity currentActivity;

    private static String initialKey = "";
    private static String initialValue = "";
    private static String[] choices = new String[0];

    ContactEditText keyField;
    ContactEditText valueField;

    // Texts the next editor starts with and the words its choice button offers.
    static void prepare(String key, String value, String[] words) {
        initialKey = key == null ? "" : key;
        initialValue = value == null ? "" : value;
        choices = words == null ? new String[0] : words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        keyField = new ContactEditText(this, null);
        keyField.setSingleLine(true);
        keyField.setFilters(new InputFilter[]{new NoNewlineFilter(this)});
        keyField.setText(initialKey);
        layout.addView(keyField);

        Button choose = new Button(this);
        choose.setOnClickListener(new ChoiceDialogClickListener(this, choices, new AlertDialog.Builder(this), keyField));
        choose.setEnabled(choices.length > 0);
        layout.addView(choose);

        valueField = new ContactEditText(this, null);
        valueField.setSingleLine(true);
        valueField.setFilters(new InputFilter[]{new DigitFilter(this)});
        valueField.setText(initialValue);
        layout.addView(valueField);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button submit = new Button(this);
        submit.setOnClickListener(new SubmitClickListener(this, keyField, valueField));
        buttons.addView(submit);
        Button cancel = new Button(this);
        cancel.setOnClickListener(new CancelClickListener(this));
        buttons.addView(cancel);
        layout.addView(buttons);

        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }
}
