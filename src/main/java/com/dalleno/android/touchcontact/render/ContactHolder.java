/*
 * Wraps a single PendingEntry fixed at construction, alongside byte constants 0 to 2.
 */
package com.dalleno.android.touchcontact.render;

class ContactHolder {
    static final byte NONE = 0;
    static final byte PLAIN = 1;
    static final byte SUB = 2;
    final PendingEntry entry;

    ContactHolder(PendingEntry mem) {
        entry = mem;
    }

}
