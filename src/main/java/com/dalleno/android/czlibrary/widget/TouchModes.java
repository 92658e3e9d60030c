/*
 * Holds three private int constants, 0 to 2, in a class that cannot be instantiated.
 */
package com.dalleno.android.czlibrary.widget;

final class TouchModes {

    private static final int MODE_ZERO = 0;
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;

    private TouchModes() {
    }
}
