/*
 * Plain mutable holder for a contact's display name, label, number and email.
 */
package com.dalleno.android.touchcontact;

class ContactItem {
    String displayName;
    String label;
    String number;
    String email;
}
