package com.dalleno.android.touchcontact;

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
