/*
 * Creates a DialogBase from the context and three strings: LaunchHelper.decodeString gives the
 * first and third, PreferencesStore.decode the second.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.czlibrary.preferences.PreferencesStore;
import com.dalleno.android.touchcontact.extras.launch.LaunchHelper;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class FilterDialog extends DialogBase {
    private static final String firstKey = PreferencesStore.decode("");
    private static final String secondKey = LaunchHelper.decodeString("");
    private static final String thirdKey = PreferencesStore.decode("");

    /**
     * Java evaluates these arguments left to right, so the LaunchHelper, PreferencesStore and
     * LaunchHelper calls run in that order before DialogBase receives them.
     */
    public FilterDialog(final Context context) {
        super(context,
                LaunchHelper.decodeString(""),
                PreferencesStore.decode(""),
                LaunchHelper.decodeString(""));
    }
}
