/*
 * Six power-of-two int constants from 1 to 32, usable as separate bit masks; the private
 * constructor prevents instances.
 */
package com.dalleno.android.touchcontact;

final class Flags2 {
    static final int FLAG_16 = 16;
    static final int FLAG_32 = 32;
    static final int FLAG_8 = 8;
    static final int FLAG_2 = 2;
    static final int FLAG_4 = 4;
    static final int FLAG_1 = 1;

    private Flags2() {
    }
}
