/*
 * Empty class with no fields or methods.
 */
package com.dalleno.android.touchcontact;

class BlankHolder {
}
