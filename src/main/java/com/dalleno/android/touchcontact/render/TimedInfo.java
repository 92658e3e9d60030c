/*
 * Info extended with start and end Durations, which BoardModel stores as millisecond longs. copy
 * returns a new instance with default durations.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.czlibrary.resolver.Duration;

class TimedInfo extends Info {
    Duration startTime = new Duration();
    Duration endTime = new Duration();

    @Override
    TimedInfo copy() {
        return new TimedInfo();
    }
}
