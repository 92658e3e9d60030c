/*
 * Declares an empty class with no members.
 */
package com.dalleno.android.touchcontact;

class UnusedHolder {
}
