package com.dalleno.android.czlibrary.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * Screen and window sizes of an activity.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    /**
     * Height of the status bar: the top of the window's visible frame.
     */
    public static int getStatusBarHeight(Activity activity) {
        final Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Size of the display in pixels; a new Point the caller may change.
     */
    public static Point getScreenSize(Activity activity) {
        final Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getScreenWidth(Activity activity) {
        return getScreenSize(activity).x;
    }

    /**
     * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
     */
    public static String decodeString(Object encodedStr) {
        return (String) encodedStr;
    }
}
