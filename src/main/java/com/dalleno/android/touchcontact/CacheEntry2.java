package com.dalleno.android.touchcontact;

// A pooled thumbnail slot: the contact it holds (timestamp, -1 when free) and its place in the thumbnail atlas (shortA, shortB).
final class CacheEntry2 {
    long timestamp;
    short shortA;
    short shortB;
    boolean flag;
    boolean drawOnTop;
}
