package com.dalleno.android.czlibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown by the library.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows the error message with the given string resource as a long toast.
     */
    public static void showErrorToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }
}
