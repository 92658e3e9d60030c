/*
 * Mutable pair of chars; set overwrites both in place, so one instance can be reused.
 */
package com.dalleno.android.touchcontact;

class CharPair {
    char first;
    char second;

    public CharPair(char first, char second) {
        this.first = first;
        this.second = second;
    }

    public void set(char first, char second) {
        this.first = first;
        this.second = second;
    }
}
