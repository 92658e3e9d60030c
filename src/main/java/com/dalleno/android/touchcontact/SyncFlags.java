/*
 * Three byte constants with the values 0, 1 and 2.
 */
package com.dalleno.android.touchcontact;

final class SyncFlags {
    static final byte KIND_NONE = 0;
    static final byte KIND_PRIMARY = 1;
    static final byte KIND_SECONDARY = 2;
}
