package com.dalleno.android.czlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Parcel;

/**
 * Small helpers: boolean parcel fields, screen point deltas and starting or resolving a service.
 */
public final class PointMath {

    private PointMath() {
    }

    /**
     * Reads a boolean written by writeBoolean.
     */
    public static boolean readBoolean(Parcel in) {
        return in.readByte() != 0;
    }

    /**
     * Writes a boolean as one byte, 1 for true.
     */
    public static void writeBoolean(Parcel out, int flags, boolean value) {
        out.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Horizontal move from one screen point to another.
     */
    public static int deltaX(Point from, Point to) {
        return to.x - from.x;
    }

    /**
     * Vertical move from one screen point to another.
     */
    public static int deltaY(Point from, Point to) {
        return to.y - from.y;
    }

    /**
     * Starts the service: as a foreground service from Android O on, as a plain one before.
     */
    public static void launch(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Returns the installed service that answers the intent, or null when there is none.
     */
    public static ResolveInfo resolveService(Activity activity, Intent intent) {
        return activity.getPackageManager().resolveService(intent, 0);
    }

    /**
     * Hidden-string holder: hands the given text back unchanged (no key, no decoding).
     */
    public static String decodeString(Object encodedStr) {
        return (String) encodedStr;
    }

    public static String decode(Object encodedStr) {
        return (String) encodedStr;
    }

    public static String unscramble(Object encodedStr) {
        return (String) encodedStr;
    }
}
