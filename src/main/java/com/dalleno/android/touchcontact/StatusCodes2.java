/*
 * Names two byte modes: 0 for none and 1 for active.
 */
package com.dalleno.android.touchcontact;

final class StatusCodes2 {
    static final byte MODE_ACTIVE = 1;
    static final byte MODE_NONE = 0;

    StatusCodes2() {
    }
}
