/*
 * Keeps the SectionHolder given at construction in a final field. It also defines sixteen byte
 * constants covering every value from 0 to 15, declared out of numeric order.
 */
package com.dalleno.android.touchcontact;

class MessageCodes {
    final SectionHolder handler;

    MessageCodes(SectionHolder handler) {
        this.handler = handler;
    }

    static final byte CODE_1 = (byte) 1;
    static final byte CODE_10 = (byte) 10;
    static final byte CODE_7 = (byte) 7;
    static final byte CODE_2 = (byte) 2;
    static final byte CODE_15 = (byte) 15;
    static final byte CODE_5 = (byte) 5;
    static final byte CODE_8 = (byte) 8;
    static final byte CODE_0 = (byte) 0;
    static final byte CODE_9 = (byte) 9;
    static final byte CODE_14 = (byte) 14;
    static final byte CODE_12 = (byte) 12;
    static final byte CODE_13 = (byte) 13;
    static final byte CODE_4 = (byte) 4;
    static final byte CODE_3 = (byte) 3;
    static final byte CODE_11 = (byte) 11;
    static final byte CODE_6 = (byte) 6;
}
