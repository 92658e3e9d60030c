package com.dalleno.android.touchcontact;

// The layout of the thumbnail atlas: the rows between two thumbnails.
final class ThumbnailConfig {
    int stride;
}
