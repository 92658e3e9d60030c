/*
 * Keeps a DbSession reference together with byte constants zero through three.
 */
package com.dalleno.android.touchcontact;

public class ServiceHolder {
    final DbSession owner;

    public static final byte ZERO = 0;
    public static final byte ONE = 1;
    public static final byte TWO = 2;
    public static final byte THREE = 3;

    public ServiceHolder(final DbSession owner) {
        this.owner = owner;
    }
}
