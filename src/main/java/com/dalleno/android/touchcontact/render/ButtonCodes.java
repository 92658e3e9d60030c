/*
 * Byte constants 0 to 9, named for digits, each equal to the digit in its name.
 */
package com.dalleno.android.touchcontact.render;

final class ButtonCodes {
    static final byte DIGIT_0 = 0;
    static final byte DIGIT_1 = 1;
    static final byte DIGIT_2 = 2;
    static final byte DIGIT_3 = 3;
    static final byte DIGIT_4 = 4;
    static final byte DIGIT_5 = 5;
    static final byte DIGIT_6 = 6;
    static final byte DIGIT_7 = 7;
    static final byte DIGIT_8 = 8;
    static final byte DIGIT_9 = 9;
}
