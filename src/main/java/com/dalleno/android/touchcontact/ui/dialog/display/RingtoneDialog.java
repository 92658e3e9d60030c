/*
 * Wraps DialogBase, handing it the context and values from BaseRequest.unscramble,
 * Duration.decryptString and BaseRequest.unscramble; argument position decides which value
 * DialogBase gets where.
 */
package com.dalleno.android.touchcontact.ui.dialog.display;

import android.content.Context;

import com.dalleno.android.czlibrary.request.task.BaseRequest;
import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class RingtoneDialog extends DialogBase {
    private static final String firstKey = Duration.decryptString("");
    private static final String secondKey = BaseRequest.unscramble("");
    private static final String thirdKey = Duration.decryptString("");

    /**
     * The context passes through untouched; only the three string arguments are computed here.
     */
    public RingtoneDialog(final Context context) {
        super(context,
                BaseRequest.unscramble(""),
                Duration.decryptString(""),
                BaseRequest.unscramble(""));
    }
}
