/*
 * Mutable holder pairing a TouchPoint source with name and phone Rgb values and a kind byte.
 */
package com.dalleno.android.touchcontact;

final class ContactBinding {
	TouchPoint source;
    Rgb name;
    Rgb phone;
    byte kind;
}
