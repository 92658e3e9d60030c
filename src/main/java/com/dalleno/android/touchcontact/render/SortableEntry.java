/*
 * Holds one entry's label, values, child list, positions, counters and flags, and orders entries
 * by rank alone. The constructor starts with rank 0, weight 300, an empty label, one empty value,
 * an empty child list and start and end positions of -1. compareTo casts its argument, so
 * comparing against anything other than a SortableEntry throws ClassCastException.
 */
package com.dalleno.android.touchcontact.render;

import java.util.ArrayList;
import java.util.List;

class SortableEntry implements Comparable {
    int index;
    List children;
    Short weight;
    byte mark;
    int fifthCount;
    int startPos;
    int firstCount;
    int fourthCount;
    String[] values;
    int rank;
    boolean visible;
    int thirdCount;
    int secondCount;
    String label;
    int endPos;
    boolean enabled;
    int lineHeight;

    SortableEntry() {
        this.rank = 0;
        this.weight = (short) 300;
        this.index = 0;
        this.enabled = false;
        this.visible = false;
        this.mark = (byte) 0;
        this.label = "";
        this.startPos = -1;
        this.endPos = -1;
        this.values = new String[]{""};
        this.children = new ArrayList();
        this.firstCount = 0;
        this.secondCount = 0;
        this.thirdCount = 0;
        this.fourthCount = 0;
        this.fifthCount = 0;
    }

    /**
     * Compares directly rather than subtracting, so extreme ranks such as Integer.MIN_VALUE
     * against 1 cannot overflow into the wrong sign.
     */
    public int compareRank(SortableEntry other) {
        if (other.rank < this.rank)
            return 1;
        return this.rank < other.rank ? -1 : 0;
    }

    @Override
    public int compareTo(Object obj) {
        return this.compareRank((SortableEntry) obj);
    }
}
