/*
 * Five byte state values from 0 to 4, plus a final link to the owning StateRecord, set only in the
 * constructor.
 */
package com.dalleno.android.touchcontact;

class StateFlags {
    static final byte STATE_4 = 4;
    static final byte STATE_3 = 3;
    static final byte STATE_1 = 1;
    static final byte STATE_2 = 2;
    static final byte STATE_0 = 0;

    final StateRecord owner;


    StateFlags(final StateRecord owner) {
        this.owner = owner;
    }
}
