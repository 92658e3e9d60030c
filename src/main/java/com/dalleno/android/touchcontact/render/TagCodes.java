/*
 * Declares thirty byte constants, valued 0 through 29, each named after its value; all fit well
 * within the byte range of -128 to 127. As compile-time constants they are inlined into every
 * class that reads them, so changing a value means recompiling those users too.
 */
package com.dalleno.android.touchcontact.render;

final class TagCodes {
    static final byte TAG_ZERO = 0;
    static final byte TAG_ONE = 1;
    static final byte TAG_TWO = 2;
    static final byte TAG_THREE = 3;
    static final byte TAG_FOUR = 4;
    static final byte TAG_FIVE = 5;
    static final byte TAG_SIX = 6;
    static final byte TAG_SEVEN = 7;
    static final byte TAG_EIGHT = 8;
    static final byte TAG_NINE = 9;
    static final byte TAG_TEN = 10;
    static final byte TAG_ELEVEN = 11;
    static final byte TAG_TWELVE = 12;
    static final byte TAG_THIRTEEN = 13;
    static final byte TAG_FOURTEEN = 14;
    static final byte TAG_FIFTEEN = 15;
    static final byte TAG_SIXTEEN = 16;
    static final byte TAG_SEVENTEEN = 17;
    static final byte TAG_EIGHTEEN = 18;
    static final byte TAG_NINETEEN = 19;
    static final byte TAG_TWENTY = 20;
    static final byte TAG_TWENTY_ONE = 21;
    static final byte TAG_TWENTY_TWO = 22;
    static final byte TAG_TWENTY_THREE = 23;
    static final byte TAG_TWENTY_FOUR = 24;
    static final byte TAG_TWENTY_FIVE = 25;
    static final byte TAG_TWENTY_SIX = 26;
    static final byte TAG_TWENTY_SEVEN = 27;
    static final byte TAG_TWENTY_EIGHT = 28;
    static final byte TAG_TWENTY_NINE = 29;
}
