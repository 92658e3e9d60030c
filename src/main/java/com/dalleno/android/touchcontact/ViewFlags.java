/*
 * Three int flag constants, 16, 32 and 64, which are the single bits four to six.
 */
package com.dalleno.android.touchcontact;

final class ViewFlags {
    final static int FLAG_32 = 32;
    final static int FLAG_64 = 64;
    final static int FLAG_16 = 16;
}
