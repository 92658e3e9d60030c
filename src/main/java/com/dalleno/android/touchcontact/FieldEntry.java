package com.dalleno.android.touchcontact;

// A field of the shown contact (detailFields, tagFields): its kind, account type, extra text and the record it links to.
final class FieldEntry {
    byte kind;
    byte status;
    String accountType;
    String extra;
    int recordIndex;
}
