package com.dalleno.android.touchcontact;

// What the store is told about: the first load after the service starts, or nothing special.
enum EventType {
    DEFAULT,
    initial
}
