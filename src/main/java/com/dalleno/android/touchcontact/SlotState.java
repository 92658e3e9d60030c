package com.dalleno.android.touchcontact;

class SlotState {
    static final byte DEFAULT_KIND = (byte) 2;
    private static char counter;
    static int currentId;
    int colA;
    int colB;
    int index;
    int rowA;
    int rowB;

    SlotState(int i) {
        this.index = i;
        this.rowA = -1;
        this.rowB = -1;
        this.colA = -1;
        this.colB = -1;
    }

    SlotState() {
        int i = counter + 1;
        counter = (char) i;
        this.index = i % 2;
        this.rowA = -1;
        this.rowB = -1;
        this.colA = -1;
        this.colB = -1;
    }

    static void setCurrentId(int i) {
        currentId = i;
    }
}
