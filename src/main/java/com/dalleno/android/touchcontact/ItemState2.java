package com.dalleno.android.touchcontact;

import java.util.List;

// The base of every entry shown in the lists: its kind and key, its texts, its place in the list and its flag bits.
class ItemState2 {
    private static final int SELECTED = 0x01;
    private static final int HIGHLIGHTED = 0x02;
    private static final int DRAWN_SELECTED = 0x04;
    private static final int BIT8 = 0x08;
    private static final int PHOTO_DRAWN = 0x80;
    private static final int EXPANDED = 0x100;

    byte type;
    long id;
    String label;
    String text;
    String detail;
    int extra;
    int order;
    byte kind;
    int linkedIndex;
    List children;
    // top and bottom of the entry in its list
    int index;
    int end;
    // top and bottom of a row of the tab strip (visibleRows) on the screen, where it is touched
    int rangeStart;
    int rangeEnd;
    int flags;

    final boolean isBit8() {
        return (flags & BIT8) != 0;
    }

    final void setBit8(boolean value) {
        setFlag(BIT8, value);
    }

    final void copyFlags(ItemState2 other) {
        flags = other.flags;
    }

    final boolean isSelected() {
        return (flags & SELECTED) != 0;
    }

    final void setSelected(boolean value) {
        setFlag(SELECTED, value);
    }

    final boolean isHighlighted() {
        return (flags & HIGHLIGHTED) != 0;
    }

    final void setHighlighted(boolean value) {
        setFlag(HIGHLIGHTED, value);
    }

    final void setExpanded(boolean value) {
        setFlag(EXPANDED, value);
    }

    final boolean isDrawnSelected() {
        return (flags & DRAWN_SELECTED) != 0;
    }

    final void setDrawnSelected(boolean value) {
        setFlag(DRAWN_SELECTED, value);
    }

    final boolean isPhotoDrawn() {
        return (flags & PHOTO_DRAWN) != 0;
    }

    final void setPhotoDrawn(boolean value) {
        setFlag(PHOTO_DRAWN, value);
    }

    private void setFlag(int mask, boolean value) {
        if (value) {
            flags |= mask;
        } else {
            flags &= ~mask;
        }
    }
}
