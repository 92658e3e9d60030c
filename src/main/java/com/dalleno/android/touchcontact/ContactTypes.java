/*
 * Named byte constants 0 through 3, labelled none, name, phone and email.
 */
package com.dalleno.android.touchcontact;

final class ContactTypes {
    static final byte TYPE_NAME = (byte) 1;
    static final byte TYPE_NONE = (byte) 0;
    static final byte TYPE_PHONE = (byte) 2;
    static final byte TYPE_EMAIL = (byte) 3;
}
