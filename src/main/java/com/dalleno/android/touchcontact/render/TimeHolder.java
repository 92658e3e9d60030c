/*
 * Holds a final Duration given at construction, alongside byte constants named for their values,
 * including 24, 30 and 31 and two extra zeros.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.czlibrary.resolver.Duration;

class TimeHolder {

    final Duration span;

    static final byte zero = 0;

    static final byte one = (byte) 1;

    static final byte two = (byte) 2;

    static final byte six = (byte) 6;

    static final byte eight = (byte) 8;

    static final byte twentyFour = (byte) 24;

    static final byte thirty = (byte) 30;

    static final byte thirtyOne = (byte) 31;

    static final byte zeroB = 0;

    static final byte zeroC = 0;

    TimeHolder(Duration timeSource) {
        this.span = timeSource;
    }
}
