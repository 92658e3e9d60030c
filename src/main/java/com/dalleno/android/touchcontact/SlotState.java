/*
 * Tracks one slot's first and last positions, local top and bottom, and a column number. Positions
 * start at -1 as unset. The no-argument constructor alternates columns by using a static counter,
 * and a separate static current id can be set.
 */
package com.dalleno.android.touchcontact;

class SlotState {
    static final byte DEFAULT_KIND = (byte) 2;
    static final int SLOT_SIZE = 2048;
    /**
     * Counts instances made with the no-argument constructor; as a char it wraps after 65535.
     */
    private static char counter;
    static int currentId;
    int firstPos;
    int lastPos;
    int column;
    int localTop;
    int localBottom;

    SlotState(int i) {
        this.column = i;
        this.localTop = -1;
        this.localBottom = -1;
        this.firstPos = -1;
        this.lastPos = -1;
    }

    SlotState() {
        int i = counter + 1;
        counter = (char) i;
        // The column is the counter's parity: the first instance gets 1, the second 0, and so on.
        // After the counter wraps from 65535 (odd) to 0 (even), the alternation continues.
        this.column = i % 2;
        this.localTop = -1;
        this.localBottom = -1;
        this.firstPos = -1;
        this.lastPos = -1;
    }

    static void setCurrentId(int i) {
        currentId = i;
    }
}
