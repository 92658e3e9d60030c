/*
 * Plain mutable holder for a contact row's display name, email and number.
 */
package com.dalleno.android.touchcontact;

class ContactRow {
    String displayName;
    String email;
    String number;
}
