/*
 * Three byte constants, 0 through 2, named by value.
 */
package com.dalleno.android.touchcontact.render;

final class ResultTypes {

    static final byte zero = 0;

    static final byte one = (byte) 1;

    static final byte two = (byte) 2;
}
