package com.dalleno.android.touchcontact;

// The pending detail load of a SortableEntry; no file starts one, so the entry holds null.
final class DetailsTask {
}
