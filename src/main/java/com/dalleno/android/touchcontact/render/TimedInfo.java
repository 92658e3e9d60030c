package com.dalleno.android.touchcontact.render;

import com.dalleno.android.touchcontact.TimeSpan;

class TimedInfo extends Info {
    TimeSpan startTime = new TimeSpan();
    TimeSpan endTime = new TimeSpan();
}
