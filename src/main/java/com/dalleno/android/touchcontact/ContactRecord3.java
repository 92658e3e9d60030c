package com.dalleno.android.touchcontact;

/**
 * Element type of ContactRecord4.attachments. No code reads or fills that array, so the class declares no member.
 */
final class ContactRecord3 {
}
