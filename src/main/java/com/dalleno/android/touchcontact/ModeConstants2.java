package com.dalleno.android.touchcontact;

class ModeConstants2 {
    final static int MODE_TWO = 2;
    final static int MODE_THREE = 3;
    final static int MODE_ONE = 1;
    final static int MODE_ZERO = 0;
}
