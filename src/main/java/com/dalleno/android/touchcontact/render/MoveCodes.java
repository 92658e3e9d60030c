/*
 * Byte constants 0 to 8, each equal to the number in its name.
 */
package com.dalleno.android.touchcontact.render;

final class MoveCodes
{
    static final byte MOVE_0 = 0;
    static final byte MOVE_1 = 1;
    static final byte MOVE_2 = 2;
    static final byte MOVE_3 = 3;
    static final byte MOVE_4 = 4;
    static final byte MOVE_5 = 5;
    static final byte MOVE_6 = 6;
    static final byte MOVE_7 = 7;
    static final byte MOVE_8 = 8;

}
