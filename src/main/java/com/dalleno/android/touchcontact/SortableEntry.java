/*
 * A list entry that extends ItemState2 with counts, rank, labels, an icon with its size, line
 * breaks, a details task, child entries and byte status fields. Its natural order, through
 * compareTo, is by rank and then by the inherited extra value. The constructor sets type 33 and
 * kind 21 and starts with empty labels and an empty child list.
 */
package com.dalleno.android.touchcontact;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

class SortableEntry extends ItemState2 implements Comparable {
    int count;
    int rank;
    int index;
    String secondaryLabel;
    String title;
    Bitmap icon;
    Size iconSize = new Size();
    List lineBreaks = new ArrayList();
    int lineHeight;
    DetailsTask detailsTask;
    List children;
    Object[] extraData;
    long timestamp;
    byte kind;
    byte level;
    byte status;

    SortableEntry() {
        type = (byte) 33;
        kind = (byte) 21;
        label = "";
        title = "";
        icon = null;
        detailsTask = null;
        children = new ArrayList();
        extraData = null;
    }

    // Higher rank sorts first, then lower extra value.
    public int compareRank(SortableEntry other) {
        // The higher rank compares as greater: with this.rank 5 and other.rank 3 the result is 1,
        // so an ascending sort puts it later. Equal ranks fall through to extra, where the smaller
        // value comes first.
        if (other.rank < this.rank) {
            return 1;
        }
        if (other.rank > this.rank) {
            return -1;
        }
        if (other.extra < this.extra) {
            return 1;
        }
        return this.extra < other.extra ? -1 : 0;
    }

    @Override
    public int compareTo(Object obj) {
        // A non-SortableEntry argument causes a ClassCastException.
        return compareRank((SortableEntry) obj);
    }

    int top = 0;
}
