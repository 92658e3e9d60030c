package com.dalleno.android.touchcontact.render;

import com.dalleno.android.touchcontact.TimeSpan;

class PendingEntry {

    TimeSpan span = new TimeSpan();

    byte kind = 0;

    double startValue = 0.0;

    double endValue = 0.0;

    char symbol = 0;

    byte flag = 0;

    PendingEntry() {
    }
}
