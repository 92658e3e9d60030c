/*
 * Defines fifteen byte state constants, numbered 0 through 14, and keeps the SortableEntry given
 * at construction in a final field. The class has no behaviour of its own; it only holds those
 * values and that reference.
 */
package com.dalleno.android.touchcontact.render;

class StateTable {
    final SortableEntry table;
    static final byte STATE_ZERO = 0;
    static final byte STATE_ONE = 1;
    static final byte STATE_TWO = 2;
    static final byte STATE_THREE = 3;
    static final byte STATE_FOUR = 4;
    static final byte STATE_FIVE = 5;
    static final byte STATE_SIX = 6;
    static final byte STATE_SEVEN = 7;
    static final byte STATE_EIGHT = 8;
    static final byte STATE_NINE = 9;
    static final byte STATE_TEN = 10;
    static final byte STATE_ELEVEN = 11;
    static final byte STATE_TWELVE = 12;
    static final byte STATE_THIRTEEN = 13;
    static final byte STATE_FOURTEEN = 14;

    StateTable(SortableEntry entry) {
        this.table = entry;
    }
}
