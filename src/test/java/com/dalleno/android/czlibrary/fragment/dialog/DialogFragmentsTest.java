/*
 * Tests the simple, list, confirm, input and form dialog fragments, each shown from HostActivity
 * through DialogUtils.showDialogFragment and built from the czlib_dialog layout and a parcel model
 * whose first argument is the result id. HostActivity records each callback as an array, so every
 * test checks the reporting fragment, the result id and any data. Other checks cover the texts
 * bound to views, views hidden when no text is given, and the dialog closing after a report. The
 * form test checks that a form with delayed dismiss stays open and ignores a click that comes too
 * soon after a submit.
 */
package com.dalleno.android.czlibrary.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalleno.android.czlibrary.dialog.DialogResultCallback;
import com.dalleno.android.czlibrary.model.parcel.Bundle2;
import com.dalleno.android.czlibrary.model.parcel.Group;
import com.dalleno.android.czlibrary.model.parcel.Labeled;
import com.dalleno.android.czlibrary.model.parcel.Product;
import com.dalleno.android.czlibrary.model.parcel.Tagged;
import com.dalleno.android.czlibrary.resolver.BaseActivity;
import com.dalleno.android.czlibrary.response.Outcome;
import com.dalleno.android.czlibrary.util.DialogUtils;
import com.dalleno.android.touchcontact.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each dialog fragment, shown from an activity, hands its result to the activity's DialogResultCallback. */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentsTest {

    /**
     * Results keep arrival order; onDialogResult adds two elements and onDialogResultWithData
     * three, so tests tell the two apart by comparing against Arrays.asList of the expected
     * elements.
     */
    public static class HostActivity extends BaseActivity implements DialogResultCallback {
        final List<Object[]> results = new ArrayList<>();

        @Override
        public void onDialogResult(DialogFragment dialog, int resultId) {
            results.add(new Object[] {dialog, resultId});
        }

        @Override
        public void onDialogResultWithData(DialogFragment dialog, int resultId, Object data) {
            results.add(new Object[] {dialog, resultId, data});
        }
    }

    /**
     * Ids in the app's czlib_dialog layout that every dialog in these tests binds to.
     */
    private static final int LAYOUT = R.layout.czlib_dialog;
    private static final int TITLE = R.id.czlib_dialog_title;
    private static final int OK = R.id.czlib_dialog_ok;
    private static final int CANCEL = R.id.czlib_dialog_cancel;

    private HostActivity host;

    /**
     * A new host before each test, so results always starts empty.
     */
    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Shows the fragment and drains the looper, because the dialog is made by the fragment
     * transaction that the looper runs.
     */
    private Dialog show(DialogFragment fragment) {
        DialogUtils.showDialogFragment(host, fragment);
        idle();
        assertTrue(fragment.getDialog().isShowing());
        return fragment.getDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper after the click so that posted result handling and dismissal have run
     * before the asserts.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void buttonReportsWithDataAndCloses() {
        // Labeled carries result id 1, the layout, title and OK ids, and the title and button
        // texts bound to them.
        SimpleDialogFragment simple = SimpleDialogFragment.newInstance(host, new Labeled(1, LAYOUT, TITLE, OK, "Title", "Go"));
        Dialog dialog = show(simple);
        assertEquals("Title", ((TextView) dialog.findViewById(TITLE)).getText().toString());
        assertEquals("Go", ((TextView) dialog.findViewById(OK)).getText().toString());

        click(dialog, OK);
        // The OK button reports through onDialogResultWithData with data null.
        assertEquals(Arrays.asList(simple, 1, null), Arrays.asList(host.results.get(0)));
        assertFalse(dialog.isShowing());

        // Product gives result id 4, a null title, and the items "x" and "y", each made from the
        // item layout inside czlib_dialog_items.
        ListDialogFragment list = ListDialogFragment.newInstance(host, new Product(4, LAYOUT, TITLE, R.id.czlib_dialog_items,
                R.layout.czlib_dialog_item, R.id.czlib_dialog_item, CANCEL, null, "Close", Arrays.asList("x", "y")));
        dialog = show(list);
        // The null title leaves the title view hidden.
        assertEquals(View.GONE, dialog.findViewById(TITLE).getVisibility());
        LinearLayout items = dialog.findViewById(R.id.czlib_dialog_items);
        assertEquals(2, items.getChildCount());
        assertEquals("y", ((TextView) items.getChildAt(1)).getText().toString());

        // Clicking the second item reports result id 4 with that item's index, 1, as data.
        items.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList(list, 4, 1), Arrays.asList(host.results.get(1)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelReportsWithoutData() {
        ConfirmDialogFragment confirm = ConfirmDialogFragment.newInstance(host,
                new Tagged(2, LAYOUT, TITLE, OK, CANCEL, "Sure?", "Yes", "No"));
        Dialog dialog = show(confirm);
        // Tagged supplies texts for the message and both buttons, so the cancel button shows "No".
        assertEquals("No", ((TextView) dialog.findViewById(CANCEL)).getText().toString());

        click(dialog, CANCEL);
        assertEquals(1, host.results.size());
        // Cancel reports through onDialogResult, with two elements and no data.
        assertEquals(Arrays.asList(confirm, 2), Arrays.asList(host.results.get(0)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputsAreReportedInOrder() {
        // Group lists two input ids but only one text and one hint, "Ann" and "first name", for
        // the first input.
        InputDialogFragment input = InputDialogFragment.newInstance(host, new Group(3, LAYOUT, TITLE,
                Arrays.asList(R.id.czlib_dialog_input, R.id.czlib_dialog_input2), OK, CANCEL, "Name",
                Arrays.asList("Ann"), Arrays.asList("first name"), "Save", "Cancel"));
        Dialog dialog = show(input);
        EditText first = dialog.findViewById(R.id.czlib_dialog_input);
        assertEquals("Ann", first.getText().toString());
        assertEquals("first name", first.getHint().toString());
        // only one text was given, so the second input is hidden and left out
        assertEquals(View.GONE, dialog.findViewById(R.id.czlib_dialog_input2).getVisibility());
        first.setText("Anna");

        click(dialog, OK);
        // The data is the list of input texts in id order; the hidden second input adds nothing,
        // giving ["Anna"].
        assertEquals(Arrays.asList(input, 3, Arrays.asList("Anna")), Arrays.asList(host.results.get(0)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void formWithDelayedDismissStaysOpenAndTakesTheNextSubmitAfterTheDelay() {
        // Bundle2 supplies two inputs with texts "a" and "b" and hints "A" and "B", and two
        // buttons "Save" and "Skip" made in the items container; with the final true flag the form
        // stays open after a submit.
        FormDialogFragment form = FormDialogFragment.newInstance(host, new Bundle2(5, LAYOUT, TITLE,
                Arrays.asList(R.id.czlib_dialog_input, R.id.czlib_dialog_input2), R.id.czlib_dialog_items,
                R.layout.czlib_dialog_item, R.id.czlib_dialog_item, CANCEL, "Edit",
                Arrays.asList("a", "b"), Arrays.asList("A", "B"), "Close", Arrays.asList("Save", "Skip"), true));
        Dialog dialog = show(form);
        LinearLayout buttons = dialog.findViewById(R.id.czlib_dialog_items);

        // Two clicks without time passing, first on "Skip" then on "Save", give only one report.
        buttons.getChildAt(1).performClick();
        buttons.getChildAt(0).performClick();
        idle();
        assertEquals(1, host.results.size());
        // The outcome code is the clicked button's index, 1 for "Skip", and its items are the
        // input texts "a" and "b".
        Outcome outcome = (Outcome) host.results.get(0)[2];
        assertEquals(1, outcome.code);
        assertEquals(Arrays.asList("a", "b"), outcome.items);
        assertTrue(dialog.isShowing());

        // Once 300 ms of looper time have passed, a click on "Save" is taken and reported with
        // code 0 by the same form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        buttons.getChildAt(0).performClick();
        idle();
        assertEquals(2, host.results.size());
        assertSame(form, host.results.get(1)[0]);
        assertEquals(0, ((Outcome) host.results.get(1)[2]).code);
    }
}
