/*
 * Drives EditContactActivity under Robolectric. prepare hands it the key, the value and the word
 * list statically before the activity is built. The test then clicks through the layout by child
 * index: it opens the word list, picks an item, types a value and submits. It checks the joined
 * key, the filtered value and the result intent.
 */
package com.dalleno.android.touchcontact.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.dalleno.android.czlibrary.request.task.BaseRequest;
import com.dalleno.android.czlibrary.util.CollectionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The key and value editor: a word chosen from the list joins the key, the value keeps digits and colons. */
@RunWith(RobolectricTestRunner.class)
public class EditContactActivityTest {

    @Test
    public void choiceJoinsTheKeyAndSubmitHandsBackTheFilteredValue() {
        EditContactActivity.prepare("Anna", "", new String[] {"Home", "Work"});
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class).setup().get();
        LinearLayout layout = (LinearLayout) editor.keyField.getParent();

        // Child 1 of the key field's parent opens the word dialog; the index ties the test to the
        // layout order.
        layout.getChildAt(1).performClick();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices.getListView()).performItemClick(1);
        assertEquals("Anna" + CollectionUtils.decodeString("") + "Work", editor.keyField.getText().toString());

        // Letters and the dash are dropped as the text is set, so "1a2:3-0b" becomes "12:30".
        editor.valueField.setText("1a2:3-0b");
        assertEquals("12:30", editor.valueField.getText().toString());

        // The submit button is the first child of the layout's fourth child.
        View submit = ((LinearLayout) layout.getChildAt(3)).getChildAt(0);
        submit.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("12:30", shadowOf(editor).getResultIntent().getStringExtra(BaseRequest.unscramble("")));
    }
}
