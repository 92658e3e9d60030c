/*
 * Two byte phase constants, with values 0 and 1.
 */
package com.dalleno.android.touchcontact.render;

final class PhaseCodes {
    static final byte PHASE_ZERO = 0;
    static final byte PHASE_ONE = 1;
}
