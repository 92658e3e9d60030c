/*
 * Creates a DialogBase with the context and three strings: BaseRequest.unscramble supplies the
 * first and third, ContentLoader.decode the second.
 */
package com.dalleno.android.touchcontact.ui.dialog.phone;

import android.content.Context;

import com.dalleno.android.czlibrary.request.task.BaseRequest;
import com.dalleno.android.touchcontact.ContentLoader;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class PhoneDialog extends DialogBase {
    private static final String firstKey = ContentLoader.decode("");
    private static final String secondKey = BaseRequest.unscramble("");
    private static final String thirdKey = ContentLoader.decode("");

    /**
     * Arguments are evaluated left to right before DialogBase's constructor runs; this class keeps
     * no per-instance state.
     */
    public PhoneDialog(final Context context) {
        super(context,
                BaseRequest.unscramble(""),
                ContentLoader.decode(""),
                BaseRequest.unscramble(""));
    }
}
