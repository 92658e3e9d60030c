/*
 * Mutable pair of strings, both null until assigned.
 */
package com.dalleno.android.touchcontact;

class StringPair {
    StringPair() {
    }

    String first;
    String second;
}
