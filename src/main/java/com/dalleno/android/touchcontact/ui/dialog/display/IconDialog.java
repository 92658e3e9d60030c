package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.model.IntPair;
import com.dalleno.android.touchcontact.TimeSpan;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class IconDialog extends DialogBase {
    private static final String firstKey = TimeSpan.decode("");
    private static final String secondKey = IntPair.xorToString("");
    private static final String thirdKeyAlt = TimeSpan.decode("");

    public IconDialog(final Context context) {
        super(context,
                IntPair.xorToString(""),
                TimeSpan.decode(""),
                IntPair.xorToString(""));
    }
}
