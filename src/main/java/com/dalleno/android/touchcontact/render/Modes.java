/*
 * Two byte constants, 0 and 1, named by value.
 */
package com.dalleno.android.touchcontact.render;

class Modes {

    static final byte zero = 0;

    static final byte one = (byte) 1;
}
