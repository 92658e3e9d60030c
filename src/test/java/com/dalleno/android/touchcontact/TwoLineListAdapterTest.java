package com.dalleno.android.touchcontact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The choice list of the skinned dialogs (DialogManager.showChoices) shows each choice on two lines. */
@RunWith(RobolectricTestRunner.class)
public class TwoLineListAdapterTest {

    @Test
    public void choiceIsSplitIntoLabelAndValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoLineListAdapter adapter = new TwoLineListAdapter(activity, android.R.layout.simple_list_item_2,
                new String[] {"AB", ""}, activity.getLayoutInflater());
        FrameLayout parent = new FrameLayout(activity);

        View row = adapter.getView(0, null, parent);
        // the separator is a hidden string, which the stand-in keeps empty: the row splits per character
        assertEquals("A", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("B", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        View empty = adapter.getView(1, row, parent);
        assertEquals(row, empty);
        assertEquals("", ((TextView) empty.findViewById(android.R.id.text2)).getText().toString());
    }
}
