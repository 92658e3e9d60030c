/*
 * Integer constants from 0 to 9, declared out of numeric order; each name spells out its value, so
 * any ordering must come from the values.
 */
package com.dalleno.android.touchcontact;

final class ContactKinds {
    static final int LEVEL_NONE = 0;
    static final int LEVEL_ONE = 1;
    static final int LEVEL_THREE = 3;
    static final int LEVEL_FIVE = 5;
    static final int LEVEL_SEVEN = 7;
    static final int LEVEL_NINE = 9;
    static final int LEVEL_TWO = 2;
    static final int LEVEL_FOUR = 4;
    static final int LEVEL_SIX = 6;
    static final int LEVEL_EIGHT = 8;
}
