/*
 * Mutable record of a timestamp, four strings, two SimpleDate values and two byte codes, tied to a
 * BackgroundWorker source fixed at construction.
 */
package com.dalleno.android.touchcontact;

final class ContactEntry2 {
    long timestamp;

    String value;
    String extra;
    String label;
    String type;

    SimpleDate primaryValue;
    SimpleDate secondaryValue;

    byte kind;
    byte status;

    final BackgroundWorker source;

    ContactEntry2(BackgroundWorker source) {
        this.source = source;
    }
}
