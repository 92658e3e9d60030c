/*
 * Mutable thumbnail state: ten offsets with a read index, ten ContactRecord slots with a count, a
 * ten-entry timestamp array with its count and start time, and assorted string, byte and boolean
 * fields.
 */
package com.dalleno.android.touchcontact;

class ThumbnailState {
    long[] offsets = new long[10];
    int readIndex = 0;

    ContactRecord[] slots = new ContactRecord[10];
    int slotCount = 0;

    long[] timestamps;
    int timestampCount;
    long startTime;

    long count;
    long lastModified;
    String hint;
    String path;
    String name;
    String title;
    String summary;
    String source;
    String target;
    String prefix;
    String suffix;
    String label;
    String key;
    String alias;
    byte kind;
    byte mode;


    boolean enabled;
    boolean visible;
    boolean compressed;

    ThumbnailState() {
        // Every slot gets a fresh ContactRecord, so no slot is null right after construction.
        for (int i = 0; i < slots.length; i++) {
            this.slots[i] = new ContactRecord();
        }
        this.timestampCount = 0;
        this.timestamps = new long[10];
    }
}
