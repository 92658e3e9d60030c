package com.dalleno.android.touchcontact.render;

/**
 * Weighted value of an item slot with its optional pending entry (render's copy of touchcontact Coordinate).
 */
class Info {
    double weight = 0.0;
    double score = 0.0;
    PendingEntry node = null;

    // a fresh object of the same kind, for merging the pending entry into
    Info copy() {
        return new Info();
    }
}
