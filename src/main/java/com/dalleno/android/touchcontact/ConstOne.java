/*
 * Holds one compile-time byte constant whose value is 1.
 */
package com.dalleno.android.touchcontact;

final class ConstOne {

    final static byte ONE = 1;
}
