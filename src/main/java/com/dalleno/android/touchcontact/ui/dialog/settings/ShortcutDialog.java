/*
 * Builds a DialogBase for one contact, passing the context, strings from SoundPlayer.unscramble,
 * CodecUtil.xorDecode and SoundPlayer.unscramble, and the contact id.
 */
package com.dalleno.android.touchcontact.ui.dialog.settings;

import android.content.Context;

import com.dalleno.android.touchcontact.CodecUtil;
import com.dalleno.android.touchcontact.SoundPlayer;
import com.dalleno.android.touchcontact.ui.dialog.DialogBase;

public class ShortcutDialog extends DialogBase {
    private static final String firstKey = CodecUtil.xorDecode("");
    private static final String secondKey = SoundPlayer.unscramble("");
    private static final String thirdKey = CodecUtil.xorDecode("");

    /**
     * contactId is forwarded unchanged as DialogBase's fifth argument, after the three strings,
     * which are computed left to right first.
     */
    public ShortcutDialog(final Context context, final long contactId) {
        super(context,
                SoundPlayer.unscramble(""),
                CodecUtil.xorDecode(""),
                SoundPlayer.unscramble(""),
                contactId);
    }
}
