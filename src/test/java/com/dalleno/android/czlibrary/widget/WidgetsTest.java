/*
 * Exercises four library widgets inside a Robolectric activity. PhoneticEditText copies a text
 * change to the field named by its phoneticTarget attribute. AspectRatioImageView sizes itself to
 * its drawable's 2:1 ratio under several measure specs. WrappingTextView draws exactly "abcd" for
 * plain, newline-ended and styled text once it has been measured. ProgressHelper shows progress
 * either inside a view or as a dialog over an activity.
 */
package com.dalleno.android.czlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalleno.android.touchcontact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The library's widgets in an activity. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static final String KA = "\u304b";
    private static final String GA = "\u304c";

    @Test
    public void phoneticFieldPassesADakutenChangeToItsLinkedField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText linked = new EditText(activity);
        // The attribute names the linked field by this id, and both views sit under root, which is
        // made the content view before any text changes.
        linked.setId(R.id.czlib_dialog_input);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.phoneticTarget, "@id/czlib_dialog_input").build();
        PhoneticEditText phonetic = new PhoneticEditText(activity, attrs);
        root.addView(linked);
        root.addView(phonetic);
        activity.setContentView(root);

        linked.setText(KA);
        phonetic.setText(KA);
        // Both fields start with the same text, and the phonetic field holds focus before the
        // change is made.
        assertTrue(phonetic.requestFocus());

        phonetic.setText(GA);
        // Changing the phonetic field's text updates the linked field to the same text.
        assertEquals(GA, linked.getText().toString());

        phonetic.setText("");
        // Clearing the phonetic field clears the linked one too.
        assertEquals("", linked.getText().toString());
    }

    @Test
    public void aspectRatioImageKeepsTheDrawableRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AspectRatioImageView image = new AspectRatioImageView(activity);
        image.setAdjustViewBounds(true);
        image.setImageDrawable(new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));

        image.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(300, image.getMeasuredWidth());
        // An exact width of 300 with a 200 by 100 bitmap gives 300 * 100 / 200 = 150 high.
        assertEquals(150, image.getMeasuredHeight());

        // a wrapped width stays within what the parent allows; a fixed height still widens the view
        image.measure(MeasureSpec.makeMeasureSpec(150, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        // A width of at most 150 gives 150 wide and 150 / 2 = 75 high.
        assertEquals(150, image.getMeasuredWidth());
        assertEquals(75, image.getMeasuredHeight());
        image.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        // An exact height of 200 gives 200 * 2 = 400 wide, within the 1000 allowed.
        assertEquals(400, image.getMeasuredWidth());

        // id 0 clears the image
        image.setImageResource(0);
        assertEquals(null, image.getDrawable());
    }

    @Test
    public void wrappingTextIsDrawnAfterItsFirstMeasure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder drawn = new StringBuilder();
        // Only the drawText(String, float, float, Paint) overload is recorded; text drawn through
        // any other overload would not show up in drawn.
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String letter, float x, float y, Paint paint) {
                drawn.append(letter);
            }
        };
        // a closing newline ends the last line, which is drawn once; styled text is drawn too
        SpannableString styled = new SpannableString("ab\ncd");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
        for (CharSequence given : new CharSequence[] {"ab\ncd", "ab\ncd\n", styled}) {
            WrappingTextView text = new WrappingTextView(activity);
            text.setText(given);
            // Exact width 200 with unbounded height, measured before each draw.
            text.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Cleared for each case, so each assertion sees only one draw.
            drawn.setLength(0);
            text.draw(canvas);
            assertEquals("abcd", drawn.toString());
        }

        WrappingTextView text = new WrappingTextView(activity);
        text.setTextSize(30);
        // setTextSize takes sp units, so the paint size is 30 times scaledDensity.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, text.getPaint().getTextSize(), 0.01f);
    }

    @Test
    public void progressHelperShowsAndHidesTheProgressLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = View.inflate(activity, R.layout.czlib_toolbar, null);
        // Built over an inflated toolbar layout that is not attached to the activity.
        ProgressHelper progress = new ProgressHelper(content);
        progress.hide();
        // Calling hide before any show leaves the helper not showing.
        assertFalse(progress.isProgressShowing());

        progress.show(true);
        assertTrue(progress.isProgressShowing());
        progress.markDismissed();
        // markDismissed alone makes isProgressShowing false, without a hide.
        assertFalse(progress.isProgressShowing());

        // over an activity it shows a dialog; shown again, it keeps one, which hide closes
        progress = new ProgressHelper(activity);
        progress.show(true);
        Dialog first = ShadowDialog.getLatestDialog();
        progress.show(true);
        progress.hide();
        // Showing twice still leaves a single dialog: hide closes the first, and the latest is
        // closed as well.
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
