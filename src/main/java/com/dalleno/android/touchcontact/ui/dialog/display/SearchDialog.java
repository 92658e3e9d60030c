package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import com.dalleno.android.touchcontact.TimeSpan;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class SearchDialog extends DialogBase {
    private static final String firstKey = CursorWrapper.decryptString("");
    private static final String secondKey = TimeSpan.decode("");
    private static final String thirdKey = CursorWrapper.decryptString("");

    public SearchDialog(final Context context) {
        super(context,
                TimeSpan.decode(""),
                CursorWrapper.decryptString(""),
                TimeSpan.decode(""));
    }
}
