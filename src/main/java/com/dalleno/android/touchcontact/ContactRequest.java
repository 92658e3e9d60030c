/*
 * Carries the arguments, cursor, display name and lookup key of one contact query. closeCursor
 * does nothing while no cursor is set.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;

class ContactRequest {
    String[] args;
    CursorWrapper cursor;
    String displayName;
    String lookupKey;

    void closeCursor() {
        if (this.cursor != null) {
            this.cursor.closeCursor();
        }
    }
}
