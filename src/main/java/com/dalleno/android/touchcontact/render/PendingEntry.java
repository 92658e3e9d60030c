/*
 * Mutable record that pairs a Duration with a state byte, low and high doubles, and an extra value
 * and type.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.czlibrary.resolver.Duration;

class PendingEntry {

    Duration time = new Duration();

    byte state = 0;

    double lowValue = 0.0;

    double highValue = 0.0;

    char extraValue = 0;

    byte extraType = 0;

    PendingEntry() {
    }
}
