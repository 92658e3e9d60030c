/*
 * Groups three negative int status codes as compile-time constants.
 */
package com.dalleno.android.czlibrary.util;

public class GeocodeStatus {
    public static final int STATUS_INVALID = -2;
    public static final int STATUS_FAILED = -3;
    public static final int STATUS_UNKNOWN = -1;
}
