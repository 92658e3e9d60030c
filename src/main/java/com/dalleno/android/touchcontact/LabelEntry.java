/*
 * Immutable record that pairs an integer kind with a label and its value.
 */
package com.dalleno.android.touchcontact;

class LabelEntry {
    final String label;
    final String value;
    final int kind;

    LabelEntry(int kind, String label, String value) {
        this.kind = kind;
        this.label = label;
        this.value = value;
    }
}
