/*
 * Holds the adapter position, attached view and bounds of one item placed by StackLayoutManager.
 * Its static helpers read either end of a list of such items and find an item by position.
 */
package com.dalleno.android.czlibrary.layout;

import android.graphics.Rect;
import android.view.View;

import com.dalleno.android.czlibrary.util.CollectionUtils;

import java.util.List;

class LayoutItem {
    int position;
    View view;
    Rect bounds;

    LayoutItem() {
    }

    private LayoutItem(int position, View view, Rect bounds) {
        this.position = position;
        this.view = view;
        this.bounds = bounds;
    }

    /**
     * Returns null for a null or empty list, as first does.
     */
    static LayoutItem last(List<LayoutItem> list) {
        if (CollectionUtils.isEmptyList(list)) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    /**
     * Returns the list index of the item whose position is one less than position. It returns -1
     * when the list is null or empty, when position is 0 or below, or when no item has that
     * position. For example, positions [3, 4, 5] with position 5 give index 1. addAndLayoutItem
     * adds 1 to get its insert index, so -1 means the front.
     */
    static int findIndexOfPreviousPosition(List<LayoutItem> list, int position) {
        if (CollectionUtils.isEmptyList(list)) {
            return -1;
        }
        if (position<=0) {
            return -1;
        }
        position-=1;

        int index = 0;
        for (LayoutItem item : list) {
            if (item.position == position) {
                return index;
            }
            index++;
        }

        return -1;
    }

    static LayoutItem first(List<LayoutItem> list) {
        if (CollectionUtils.isEmptyList(list)) {
            return null;
        }

        return list.get(0);
    }
}
