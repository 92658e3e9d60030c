/*
 * Public byte type constants 0 through 4, package-private TYPE_LAST at 5, and a final BoardScreen
 * reference set by the constructor.
 */
package com.dalleno.android.touchcontact.render;

public class TypeCodes {
    final BoardScreen reader;
    public static final byte TYPE_NONE = 0;
    public static final byte TYPE_FIRST = 1;
    public static final byte TYPE_SECOND = 2;
    public static final byte TYPE_THIRD = 3;
    public static final byte TYPE_FOURTH = 4;
    static final byte TYPE_LAST = 5;

    public TypeCodes(BoardScreen activity) {
        reader = activity;
    }
}
